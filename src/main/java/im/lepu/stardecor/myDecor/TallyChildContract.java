/*
 * Contract for the tally list. The presenter loads and removes entries, and the view hears about
 * loads, removals, removal failures, and saves or modifications made on the edit screen.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.myDecor.model.TallyList;
import im.lepu.stardecor.myDecor.model.TallyModel;

class TallyChildContract {

    interface View extends IViewBase {

        void onTallyLoadSuccess(TallyList tallyList);

        void onTallySaveSuccess(TallyModel tallyModel);

        void onTallyModifySuccess(TallyModel tallyModel);

        void onTallyRemovedSuccess();

        void onTallyRemovedFailed(String info);
    }

    interface Presenter extends IPresenterBase {

        void refreshData(String userId, String companyCode);

        void removeTally(String userId, String companyCode, long tallyId);
    }
}

/*
 * Contract between the tally edit screen and its presenter: the presenter saves or modifies an
 * entry and reports success through onTallySaveSuccess.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface TallyAddContract {

    interface View extends IViewBase {
        void onTallySaveSuccess();
    }

    interface Presenter extends IPresenterBase {

        void saveTally(String userId, String companyCode,
                       long tallyId, String content, long income, long spending, long balance);

    }
}

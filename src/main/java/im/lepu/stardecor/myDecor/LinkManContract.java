package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.myDecor.model.OtherWorker;
import im.lepu.stardecor.myDecor.model.Warranty;

/**
 * Contract between the contacts fragment and its presenter. The fixed contacts are picked by type:
 * 1 supervisor, 2 designer, 3 pm, 4 after-market.
 */
class LinkManContract {

    interface View extends IViewBase {

        void onInitSuccess(Warranty warranty);

        void onInitFailed(String message);

        void onModifySuccess(int type, String name, String tel);

        void onModifyFailed(String message);

        void onAddOtherWorkerSuccess(OtherWorker worker);

        void onModifyOtherWorkerSuccess(OtherWorker worker);

        /**
         * Carries no worker: the view must remember which one it asked to delete.
         */
        void onDelOtherWorkerSuccess();
    }

    interface Presenter extends IPresenterBase {

        void initWarranty(String userId, String companyCode);

        void modifyWarranty(int type, String userId, String companyCode, String name, String tel);

        void addOtherWorker(String userId, String companyCode, String tel, String workType, String name);

        void modifyOtherWorker(String userId, String companyCode, String id, String workType, String name, String tel);

        void delOtherWorker(String userId, String companyCode, OtherWorker worker);
    }
}

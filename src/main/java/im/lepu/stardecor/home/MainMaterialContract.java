package im.lepu.stardecor.home;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.home.model.Material;

import java.util.List;

/**
 * Pairs the materials list screen with its presenter.
 */
public interface MainMaterialContract {
    interface Presenter extends IPresenterBase {
        /**
         * The floor argument is passed to the service as-is; the fragments ask for 1 or 2.
         */
        void initData(String companyCode, int floor);
    }

    interface View extends IViewBase {
        void onInitSuccess(List<Material> materials);

        /**
         * msg is already a user-facing text, ready to show as a toast.
         */
        void onInitFailed(String msg);
    }
}

/*
 * Contract between the after-sale screen and its presenter. The presenter uploads images and
 * submits the request, then reports success, or the position of a removed image, back to the view.
 */
package im.lepu.stardecor.afterSales2;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

import java.util.List;

public interface AfterSaleContract {

    interface View extends IViewBase {
        /**
         * 图片移除成功
         */
        void onImageRemovedSuccess(int position);

        void onAddSuccess();
    }

    interface Presenter extends IPresenterBase {

        void addAfterSaleInfo(String userId, long time, String address, String tel, String requirement, String area, String companyCode,List<String> images);

    }
}

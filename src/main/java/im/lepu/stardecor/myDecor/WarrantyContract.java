/*
 * Links the warranty image screen to its presenter. The presenter loads the images and uploads
 * newly picked paths. The view receives the initial list, the images that were added, and the
 * positions of removed images.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.imagePreview.ImageBean;

import java.util.ArrayList;

public interface WarrantyContract {

    interface View extends IViewBase {
        void onWarrantyInited(ArrayList<ImageBean> list);

        void onWarrantyImageAddSuccess(ArrayList<ImageBean> list);

        void onWarrantyImageRemoveSuccess(int position);
    }

    interface Presenter extends IPresenterBase{
        void initWarranty(String userId, String companyCode);

        void addWarrantyImg(String userId, String companyCode, ArrayList<String> imagePaths);
    }
}

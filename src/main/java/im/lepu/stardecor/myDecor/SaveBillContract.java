/*
 * Connects the bill screen and its presenter: the presenter loads and uploads bill images, and the
 * view receives the loaded list, added images or a removed position.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.imagePreview.ImageBean;

import java.util.ArrayList;

public interface SaveBillContract {
  interface View extends IViewBase {
    void onBillInited(ArrayList<ImageBean> images);

    void onBillImageAddSuccess(ArrayList<ImageBean> images);

    void onBillImageRemoveSuccess(int position);
  }

  interface Presenter extends IPresenterBase {
    void initBill(String userId, String companyCode);

    void addBillImages(String userId, String companyCode, ArrayList<String> images);
  }
}

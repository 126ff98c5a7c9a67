/*
 * Pairs the panorama edit screen with its presenter: the presenter performs the save and the view
 * is told when it succeeds.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface PanoramContract {
  interface View extends IViewBase {

    void onPanoramSaveSuccess();
  }

  interface Presenter extends IPresenterBase {
    void savePanoram(String userId, String companyCode, int sketchType, long panoramId,
        String panoramUrl);
  }
}

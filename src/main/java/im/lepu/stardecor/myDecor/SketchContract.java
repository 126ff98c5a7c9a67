/*
 * Sets out the sketch screen's contract: the presenter loads a sketch of a given type, uploads
 * images to it and removes its panorama, and the view gets success or failure callbacks for these,
 * plus notice when a panorama is updated.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.myDecor.model.SketchInfo;

import java.util.ArrayList;

public interface SketchContract {
  interface View extends IViewBase {

    void onSketchInitSuccess(SketchInfo sketchInfo);

    void onSketchInitFailed(String message);

    void onSketchImageAddSuccess(SketchInfo sketchInfo);

    void onSketchImageAddFailed(String message);

    void onSketchImageRemoveSuccess(int position);

    void onSketchImageRemoveFailed(String message);

    void onPanoramUpdated(SketchInfo.SketchPanoramas panoram);

    void onPanoramRemoveSuccess();
  }

  interface Presenter extends IPresenterBase {
    void initSketch(String userId, String companyCode, int type);

    void addSketchImages(String userId, String companyCode, int type, ArrayList<String> images);

    void removePanoram(String userId, String companyCode, int type, long panoramId);
  }
}

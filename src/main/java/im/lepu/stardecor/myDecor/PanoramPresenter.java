/*
 * Saves a panorama URL to the server, creating a new entry when no id is known and modifying the
 * existing one otherwise. Requests run on the IO scheduler and results arrive on the main thread;
 * on success the view is told to finish and the saved data is sent on RxBus for other listeners.
 * Every subscription joins one CompositeDisposable that onDestroy disposes, which cancels pending
 * requests so their callbacks stop.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.myDecor.model.SketchAddReq;
import im.lepu.stardecor.myDecor.model.SketchModifyReq;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PanoramPresenter implements PanoramContract.Presenter {
  private CompositeDisposable disposables = new CompositeDisposable();
  private PanoramContract.View view;

  public PanoramPresenter(PanoramContract.View view) {
    this.view = view;
  }

  @Override public void onDestroy() {
    if (!disposables.isDisposed()) disposables.dispose();
  }

  @Override public void onStart() {

  }

  @Override
  public void savePanoram(String userId, String companyCode, int sketchType, long panoramId,
      final String panoramUrl) {
    // -1 is the activity's default when no PanoramID was given, so an add request is built.
    if (panoramId == -1) {
      SketchAddReq req = new SketchAddReq();
      req.setUserId(userId);
      req.setCompanyCode(companyCode);
      req.setType(sketchType);
      req.setPanoramasUrl(panoramUrl);

      Disposable disposable = ServiceManager.getDecorationService().addSketch(req)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> result.handleResult(() -> {
            view.onPanoramSaveSuccess();
            // The add response wraps the panorama in a SketchInfo, so only its SketchPanoramas
            // part is sent; the modify branch sends result.getData() unchanged.
            RxBus.get().send(result.getData().getSketchPanoramas());
          }), e -> {
        // Any failure, not only a network one, shows the same network-error toast and hides the
        // progress.
        view.toastMessage("网络错误，请检查网络连接");
        view.dismissProgress();
      });

      disposables.add(disposable);
    } else {
      SketchModifyReq req = new SketchModifyReq(userId, companyCode, sketchType, panoramId, panoramUrl);

      Disposable disposable = ServiceManager.getDecorationService().modifySketch(req)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> result.handleResult(() -> {
            view.onPanoramSaveSuccess();
            RxBus.get().send(result.getData());
          }), e -> {
            view.toastMessage("网络错误，请检查网络连接");
            view.dismissProgress();
          });
      disposables.add(disposable);
    }
  }
}

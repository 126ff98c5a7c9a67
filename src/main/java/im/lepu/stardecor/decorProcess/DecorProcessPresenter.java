/*
 * Loads the decoration-process data for a company code and hands it to the view. initData fetches
 * on an IO thread, delivers on the main thread and, on success, pushes covers, execution steps and
 * the three stage lists in that order. A failed request prints the error and asks the view to show
 * a network-error message. Each subscription is held in a CompositeDisposable that onDestroy
 * disposes, cancelling any request still in flight.
 */
package im.lepu.stardecor.decorProcess;

import im.lepu.stardecor.decorProcess.model.Decoration;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DecorProcessPresenter implements DecorProcessContract.Presenter {


  private CompositeDisposable disposables = new CompositeDisposable();
  private DecorProcessContract.View view;

  public DecorProcessPresenter(DecorProcessContract.View view) {
    this.view = view;
    onStart();
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onDestroy() {
    if (!disposables.isDisposed()) {
      disposables.dispose();
    }
  }


  @Override public void initData(String companyCode) {
    Disposable disposable = ServiceManager.getDecorationService().getDecoration(companyCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          // handleResult gets two callbacks; only the first passes data to the view, and the
          // second does nothing.
          result.handleResult(() -> {
            Decoration decoration = result.getData();
            view.loadCover(decoration.getShufflingCover());
            view.loadExecutionProcess(decoration.getExecutionProcess());
            view.loadProcess(decoration.getPrevious(), decoration.getCenter(), decoration.getLater());
          }, () -> {
          });
        }, e -> {
          e.printStackTrace();
          view.toastMessage("网络错误，请检查网络连接");
        });
    disposables.add(disposable);
  }
}

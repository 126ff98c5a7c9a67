/*
 * Requests a company's materials for one floor from the decoration service and reports the outcome
 * to its view, showing progress while the request runs. The request runs on an I/O thread and its
 * callbacks on the main thread. Its subscription joins a CompositeDisposable that onDestroy
 * disposes.
 */
package im.lepu.stardecor.home;

import im.lepu.stardecor.home.model.Material;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainMaterialPresenter implements MainMaterialContract.Presenter {
    private CompositeDisposable disposables = new CompositeDisposable();
    private MainMaterialContract.View view;

    public MainMaterialPresenter(MainMaterialContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void initData(String companyCode, int floor) {
        Disposable disposable = ServiceManager.getDecorationService().getMaterialsList(companyCode, floor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    // Progress shows as soon as the request is subscribed; the success callback
                    // and the error path each dismiss it.
                    view.showProgress("Loading...");
                })
                .subscribe(result -> {
                            // Only a success callback is passed to handleResult; it delivers the
                            // list and then closes the progress indicator.
                            result.handleResult(
                                    () -> {
                                        List<Material> materials = result.getData();
                                        view.onInitSuccess(materials);
                                        view.dismissProgress();
                                    }
                            );
                        }, error -> {
                            view.dismissProgress();
                            error.printStackTrace();
                            // On a transport error, progress is closed before the view receives
                            // the fixed network-error text.
                            view.onInitFailed("网络错误，请检查网络连接");
                        }

                );
        disposables.add(disposable);
    }
}

/*
 * Sends add and modify requests for a customer-service contact and reports each outcome to the
 * view. Each request runs on the io scheduler and delivers on the main thread. It shows a progress
 * dialog on subscribe and dismisses it when the stream ends, whether it succeeds or fails. Every
 * subscription goes into one CompositeDisposable, and onDestroy disposes it so that pending
 * results are dropped. Any request added after that is disposed at once.
 */
package im.lepu.stardecor.afterSales;

import im.lepu.stardecor.afterSales.model.CSAAddReq;
import im.lepu.stardecor.afterSales.model.CSAModifyReq;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CSAEditPresenter implements CSAEditContract.Presenter {
    private CSAEditContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public CSAEditPresenter(CSAEditContract.View view) {
        this.view = view;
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

    @Override
    public void addCSA(String userId, String companyCode, String nameStr, String phoneStr, String addressStr) {
        // The request takes the phone before the name, unlike the parameter order of this method.
        CSAAddReq addReq = new CSAAddReq(userId, companyCode, phoneStr, nameStr, addressStr);
        Disposable disposable = ServiceManager.getCsaService().addCSA(addReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.showProgress("正在保存"))
                .doFinally(() -> view.dismissProgress())
                .subscribe(result -> result.handleResult(() -> {
                    // Only the new id comes from the response; the rest of the CSA is rebuilt from
                    // the submitted form values.
                    view.onCSAAddSuccess(new CSA(result.getData(), phoneStr, addressStr, nameStr));
                }), e -> {
                    e.printStackTrace();
                    // Every error, whatever its cause, is reported to the view with the same
                    // network-error message.
                    view.onCSAAddFailed("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }

    @Override
    public void modifyCSA(String userId, String companyCode, String nameStr, String phoneStr, String addressStr,
                          long customerId) {
        CSAModifyReq modifyReq = new CSAModifyReq(userId, companyCode, phoneStr, customerId, nameStr, addressStr);
        Disposable disposable = ServiceManager.getCsaService().modifyCSA(modifyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.showProgress("正在保存"))
                .doFinally(() -> view.dismissProgress())
                .subscribe(result -> result.handleResult(() -> {
                    view.onCSAModifySuccess(new CSA(customerId, phoneStr, addressStr, nameStr));
                }), e -> {
                    e.printStackTrace();
                    view.onCSAModifyFailed("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }
}

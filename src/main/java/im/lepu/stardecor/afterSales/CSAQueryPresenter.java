/*
 * Loads and deletes customer-service contacts, and relays edits made on the edit screen to the
 * list view. The constructor starts an RxBus subscription at once, so CSAEvents posted by
 * CSAEditActivity while this presenter lives become insertCSA or updateCSA calls. Other event
 * types, and other objects on the bus, are ignored. Network calls run on the io scheduler and
 * deliver on the main thread. All subscriptions share one CompositeDisposable that onDestroy
 * disposes, which stops both the event relay and pending requests.
 */
package im.lepu.stardecor.afterSales;

import im.lepu.stardecor.afterSales.model.CSARemoveReq;
import im.lepu.stardecor.appCore.rxEvent.CSAEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CSAQueryPresenter implements CSAQueryContract.Presenter {
    private CSAQueryContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public CSAQueryPresenter(CSAQueryContract.View view) {
        this.view = view;
        // Subscribing here means edit events are received from creation on, even before the list
        // has loaded and the view's adapter exists.
        onStart();
    }

    @Override
    public void onStart() {
        Disposable disposable = RxBus.get().toObservable()
                .subscribe(o -> {
                    if (o instanceof CSAEvent) {
                        CSAEvent csaEvent = (CSAEvent) o;
                        // 1: added, 2: modified
                        switch (csaEvent.getType()) {
                            case 1:
                                view.insertCSA(csaEvent.getCsa());
                                break;
                            case 2:
                                view.updateCSA(csaEvent.getCsa());
                                break;
                        }
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void queryCSA(String userId, String companyCode) {
        Disposable disposable = ServiceManager.getCsaService().getCSAList(companyCode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    // The list handed to the view becomes the adapter's backing list, so later
                    // inserts and removals edit it directly.
                    view.onCSAQuerySuccess(result.getData());
                }, () -> view.onCSAQueryFailed(result.getErrMsg())), e -> {
                    e.printStackTrace();
                    view.onCSAQueryFailed("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }

    @Override
    public void removeCSA(String userId, String companyCode, long customerId) {
        CSARemoveReq removeReq = new CSARemoveReq(userId, companyCode, customerId);
        Disposable disposable = ServiceManager.getCsaService().removeCSA(removeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    // No id is passed back; the view removes the row it recorded when the swipe
                    // happened.
                    view.onCSARemoveSuccess();
                }), e -> {
                    e.printStackTrace();
                    view.onCSARemoveFailed("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }
}

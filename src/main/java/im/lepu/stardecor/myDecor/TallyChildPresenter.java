/*
 * Serves the tally list screen. It loads the list and sends removal requests to the decoration
 * service on the io scheduler, forwarding results to the view on the main thread. From
 * construction it also listens on RxBus for TallyEvents from the edit screen: type 1 goes to
 * onTallySaveSuccess and type 2 to onTallyModifySuccess. All subscriptions share one
 * CompositeDisposable, which onDestroy disposes.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.TallyEvent;
import im.lepu.stardecor.myDecor.model.TallyRemoveReq;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TallyChildPresenter implements TallyChildContract.Presenter {

    private CompositeDisposable disposables;
    private TallyChildContract.View view;

    public TallyChildPresenter(TallyChildContract.View view) {
        disposables = new CompositeDisposable();
        this.view = view;
        // Subscribing in the constructor means edit events reach the view as soon as the presenter
        // exists, even before the first list load completes.
        onStart();
    }

    @Override
    public void onStart() {
        Disposable d1 = RxBus.get().toObservable()
                .subscribe(o -> {
                    // Objects that are not TallyEvents, and TallyEvents of any type other than 1
                    // or 2, are ignored.
                    if (o instanceof TallyEvent) {
                        TallyEvent event = (TallyEvent) o;
                        switch (event.getType()) {
                            case 1: {
                                view.onTallySaveSuccess(event.getTallyModel());
                                break;
                            }
                            case 2: {
                                view.onTallyModifySuccess(event.getTallyModel());
                                break;
                            }
                        }
                    }
                });
        disposables.add(d1);
    }

    @Override
    public void onDestroy() {
        if (!disposables.isDisposed()) disposables.dispose();
    }

    @Override
    public void refreshData(String userId, String companyCode) {
        Disposable d = ServiceManager.getDecorationService().getTallyList(userId, companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.handleResult(() -> {
                        view.onTallyLoadSuccess(result.getData());
                    });
                }, e -> {
                    e.printStackTrace();
                    // A failed load only shows a message; nothing on the list screen changes.
                    view.toastMessage("网络错误，请检查网络连接");
                });
        disposables.add(d);
    }

    @Override
    public void removeTally(String userId, String companyCode, long tallyId) {
        TallyRemoveReq req = new TallyRemoveReq(userId, companyCode, tallyId);
        Disposable d = ServiceManager.getDecorationService().removeTally(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.handleResult(() -> {
                        view.onTallyRemovedSuccess();
                    });
                }, e -> {
                    e.printStackTrace();
                    // A network error goes to onTallyRemovedFailed rather than a plain toast, so
                    // the fragment can also restore the swiped row.
                    view.onTallyRemovedFailed("网络错误，请检查网络连接");
                });
        disposables.add(d);
    }
}

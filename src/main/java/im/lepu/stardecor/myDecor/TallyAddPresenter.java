/*
 * Sends an edited entry to the decoration service, as a save request when tallyId is -1 and as a
 * modify request otherwise. Requests run on the io scheduler and report back on the main thread.
 * On success it rebuilds a TallyModel from the sent values and posts it on RxBus as a TallyEvent
 * (1 for new, 2 for modified) for the list screen. It then tells the view to close; a network
 * error only shows a message.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.TallyEvent;
import im.lepu.stardecor.myDecor.model.TallyModel;
import im.lepu.stardecor.myDecor.model.TallyModifyReq;
import im.lepu.stardecor.myDecor.model.TallySaveReq;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TallyAddPresenter implements TallyAddContract.Presenter {

    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables;
    private TallyAddContract.View view;

    public TallyAddPresenter(TallyAddContract.View view) {
        disposables = new CompositeDisposable();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // Once disposed, an RxJava CompositeDisposable also disposes anything added later, so a
        // request started after destroy is cancelled at once.
        if (!disposables.isDisposed()) disposables.dispose();
    }

    @Override
    public void saveTally(String userId, String companyCode,
                          long tallyId, String content, long income, long spending, long balance) {
        if (tallyId == -1) {
            TallySaveReq req = new TallySaveReq(userId, companyCode, content, income, spending, balance);
            Disposable d = ServiceManager.getDecorationService().saveTally(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        result.handleResult(() -> {
                            TallyModel tallyModel = new TallyModel();
                            // A new entry takes its id from the response data. The modify branch
                            // below reuses the id it was given.
                            tallyModel.setTallyId(result.getData());
                            // The update time is this device's clock when the reply arrives, not a
                            // value from the server.
                            tallyModel.setUpdateTime(System.currentTimeMillis());
                            tallyModel.setContent(content);
                            tallyModel.setInCome(income);
                            tallyModel.setSpending(spending);
                            tallyModel.setBalance(balance);
                            // The event goes out before the view finishes. Type 1 must match the
                            // new-entry case in TallyChildPresenter's switch.
                            RxBus.get().send(new TallyEvent(1, tallyModel));
                            view.onTallySaveSuccess();
                        });
                    }, e -> {
                        e.printStackTrace();
                        // On a network error the screen stays open with its input, so the user can
                        // retry.
                        view.toastMessage("网络错误，请检查网络连接");
                    });
            disposables.add(d);
        }else {
            TallyModifyReq req = new TallyModifyReq(userId, companyCode, content, tallyId, income, spending, balance);
            Disposable d = ServiceManager.getDecorationService().modifyTally(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        result.handleResult(() -> {
                            TallyModel tallyModel = new TallyModel();
                            tallyModel.setTallyId(tallyId);
                            tallyModel.setUpdateTime(System.currentTimeMillis());
                            tallyModel.setContent(content);
                            tallyModel.setInCome(income);
                            tallyModel.setSpending(spending);
                            tallyModel.setBalance(balance);
                            // TallyChildPresenter handles type 2 as a modification of an existing
                            // row.
                            RxBus.get().send(new TallyEvent(2, tallyModel));
                            view.onTallySaveSuccess();
                        });
                    }, e -> {
                        e.printStackTrace();
                        view.toastMessage("网络错误，请检查网络连接");
                    });
            disposables.add(d);
        }
    }
}

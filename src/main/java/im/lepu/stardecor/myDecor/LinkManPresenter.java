/*
 * Acts as the presenter for the contacts screen. Each method builds a request from its arguments,
 * calls the decoration service through ServiceManager on the io scheduler, and delivers the
 * outcome to the bound view on the Android main thread. A response is passed to its handleResult
 * together with a callback that updates the view. Any stream error prints its stack trace and
 * shows the same network-error text. Every subscription goes into one CompositeDisposable, so
 * onDestroy cancels all requests still in flight and the view gets no later callbacks from them.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.myDecor.model.AddLinkManReq;
import im.lepu.stardecor.myDecor.model.DelLinkManReq;
import im.lepu.stardecor.myDecor.model.ModifyOtherWorkerReq;
import im.lepu.stardecor.myDecor.model.OtherWorker;
import im.lepu.stardecor.myDecor.model.WarrantyModifyReq;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LinkManPresenter implements LinkManContract.Presenter {

    private LinkManContract.View view;
    /**
     * One container is shared by all requests. Once onDestroy has disposed it, add disposes any
     * new subscription immediately, so requests started after destroy never reach the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public LinkManPresenter(LinkManContract.View view) {
        this.view = view;
        // onStart is empty, so construction only stores the view.
        onStart();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // The isDisposed check makes a second onDestroy do nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void initWarranty(String userId, String companyCode) {
        // Loads the warranty contacts for a user and company. The view gets result.getData()
        // through onInitSuccess, or the error text through onInitFailed.
        Disposable disposable =
                ServiceManager.getDecorationService()
                        .getMyWarranty(userId, companyCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> result.handleResult
                                        (() -> {
                                            view.onInitSuccess(result.getData());
                                        }
                                ),
                                e -> {
                                    e.printStackTrace();
                                    view.onInitFailed("网络错误，请检查网络连接");
                                });
        disposables.add(disposable);
    }

    @Override
    public void modifyWarranty(int type, String userId, String companyCode, String name, String tel) {
        // Only the name and phone pair for the chosen role is set. For example, type 3 fills pm
        // and pmTel and leaves the other roles unset. A type outside 1 to 4 sends only userId and
        // companyCode.
        WarrantyModifyReq req = new WarrantyModifyReq();
        req.setUserId(userId);
        req.setCompanyCode(companyCode);
        switch (type) {
            case 1:
                req.setSupervisor(name);
                req.setSupervisorTel(tel);
                break;
            case 2:
                req.setDesigner(name);
                req.setDesignerTel(tel);
                break;
            case 3:
                req.setPm(name);
                req.setPmTel(tel);
                break;
            case 4:
                req.setAfterMarket(name);
                req.setAfterMarketTel(tel);
                break;
        }
        Disposable disposable =
                ServiceManager.getDecorationService()
                        .modifyWarranty(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> view.showProgress("正在保存"))
                        .doFinally(() -> view.dismissProgress())
                        .subscribe(result -> result.handleResult(() -> view.onModifySuccess(type, name, tel)),
                                e -> {
                                    e.printStackTrace();
                                    view.onModifyFailed("网络错误，请检查网络连接");
                                });
        disposables.add(disposable);
    }

    @Override
    public void addOtherWorker(String userId, String companyCode, String tel, String workType, String name) {
        // AddLinkManReq takes name, workType and tel in that order, which differs from this
        // method's parameter order.
        AddLinkManReq req = new AddLinkManReq(userId, companyCode, name, workType, tel);
        Disposable disposable =
                ServiceManager.getDecorationService()
                        .addLinkMan(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> result.handleResult(
                                () -> {
                                    // The view gets a new OtherWorker copied field by field from
                                    // the returned data, including the id in the response. The
                                    // data must be non-null here, or getId throws.
                                    OtherWorker data = result.getData();
                                    view.onAddOtherWorkerSuccess(new OtherWorker(data.getId(), data.getTel(), data.getName(), data.getWorkType()));
                                }),
                                e -> {
                                    e.printStackTrace();
                                    view.toastMessage("网络错误，请检查网络连接");
                                }
                        );
        disposables.add(disposable);
    }

    @Override
    public void modifyOtherWorker(String userId, String companyCode, String id, String workType, String name, String tel) {
        ModifyOtherWorkerReq req = new ModifyOtherWorkerReq(userId, companyCode, id, tel, name, workType);
        Disposable disposable =
                ServiceManager.getDecorationService()
                        .modifyOtherWorker(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> result.handleResult(() -> view.onModifyOtherWorkerSuccess(new OtherWorker(id, tel, name, workType))),
                                e -> {
                                    e.printStackTrace();
                                    view.toastMessage("网络错误，请检查网络连接");
                                });
        disposables.add(disposable);
    }

    @Override
    public void delOtherWorker(String userId, String companyCode, OtherWorker worker) {
        // The worker id is held as a String but sent as an integer. A non-numeric id makes
        // Integer.valueOf throw NumberFormatException before any request is made.
        DelLinkManReq req = new DelLinkManReq(userId, companyCode, Integer.valueOf(worker.getId()));
        Disposable disposable =
                ServiceManager.getDecorationService()
                        .delLinkMan(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> result.handleResult(() -> view.onDelOtherWorkerSuccess(), () -> {

                                }),
                                e -> {
                                    e.printStackTrace();
                                    view.toastMessage("网络错误，请检查网络连接");
                                });
        disposables.add(disposable);
    }
}

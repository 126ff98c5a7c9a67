/*
 * Turns screen input into request objects and sends them through the user service off the main
 * thread. Outcomes come back to the view on the main thread. Each subscription joins one
 * CompositeDisposable, which onDestroy disposes so late responses no longer reach the view.
 */
package im.lepu.stardecor.account;

import im.lepu.stardecor.account.model.RegisterReq;
import im.lepu.stardecor.account.model.SendVerifyCodeReq;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void sendVerifyCode(String mobilePhone, String companyCode, String type) {
        SendVerifyCodeReq req = new SendVerifyCodeReq();
        req.setMobilePhone(mobilePhone);
        req.setCompanyCode(companyCode);
        req.setType(type);
        // Requests run on the io scheduler and results return on the main thread, since the view
        // updates widgets. Success goes through result.handleResult, while a network error only
        // prints and toasts, leaving the countdown unstarted.
        Disposable disposable = ServiceManager.getUserService()
                .sendVerificationCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> view.onVerifyCodeSendSuccess()),
                        e -> {
                            e.printStackTrace();
                            view.toastMessage("网络错误，请检查网络连接");
                        });
        disposables.add(disposable);
    }

    @Override
    public void register(String mobilePhone, String password, String companyCode, String code) {
        RegisterReq req = new RegisterReq();
        req.setMobilePhone(mobilePhone);
        req.setPassword(password);
        req.setCompanyCode(companyCode);
        req.setCode(code);
        // The progress dialog appears on subscribe, and doFinally hides it after success, error or
        // disposal alike.
        Disposable disposable = ServiceManager.getUserService()
                .register(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.showProgress("正在注册"))
                .doFinally(() -> view.dismissProgress())
                .subscribe(result -> result.handleResult(() -> {
                    view.onRegisterSuccess(result.getData());
                }), e -> {
                    e.printStackTrace();
                    view.onRegisterFailed("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // After dispose, the composite also disposes anything added later, so a request made after
        // onDestroy is cancelled at once.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}

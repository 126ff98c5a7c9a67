/*
 * Drives the main screen by turning named events from the shared RxBus into view calls, and by
 * fetching company information from the system service. Construction subscribes to the bus at
 * once. Every subscription goes into one CompositeDisposable, and onDestroy disposes it so the
 * view stops getting callbacks.
 */
package im.lepu.stardecor.main;

import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MainPresenter(MainContract.View view) {
        this.view = view;
        // The bus subscription starts here, so events posted after construction reach the view
        // without an outside onStart call.
        onStart();
    }

    @Override
    public void onStart() {
        // Objects that are not StringEvent are ignored, and so are unmatched names.
        // ProfileActivity posts "UserInfoChanged" after an avatar update, which lands in
        // onUserInfoChanged.
        compositeDisposable.add(RxBus.get().toObservable().subscribe(o -> {
            if (o instanceof StringEvent) {
                StringEvent event = (StringEvent) o;
                if ("Menu".equals(event.getEventName())) {
                    view.toggleMenu();
                } else if ("LoginCanceled".equals(event.getEventName())) {
                    view.onLoginCanceled();
                } else if ("LoginSuccess".equals(event.getEventName())) {
                    view.onLoginSuccess();
                } else if ("UserInfoChanged".equals(event.getEventName())) {
                    view.onUserInfoChanged();
                } else if ("LogoutSuccess".equals(event.getEventName())) {
                    view.onLogoutSuccess();
                } else if ("GoToOrderFragment".equals(event.getEventName())) {
                    view.goOrderFragment();
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Once disposed, the composite also disposes anything added to it later.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void initCompanyInfo(String companyCode) {
        // The request runs on the computation scheduler and is delivered on the main thread,
        // because the view callbacks touch UI. handleResult decides whether onInitSuccess runs
        // with the data.
        Disposable disposable = ServiceManager.getSystemService().getCompanyInfo(companyCode).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.handleResult(() -> {
                        view.onInitSuccess(result.getData());
                    });
                }, e -> {
                    e.printStackTrace();
                    view.toastMessage("网络错误，请检查网络连接");
                });
        compositeDisposable.add(disposable);
    }
}

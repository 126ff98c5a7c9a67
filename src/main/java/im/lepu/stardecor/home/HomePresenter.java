/*
 * Loads the home screen's data for a company code and passes it to the view section by section. It
 * also forwards login events from the app-wide RxBus. Every subscription goes into one
 * CompositeDisposable, and onDestroy disposes that to stop both the bus listener and any pending
 * index request.
 */
package im.lepu.stardecor.home;

import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.home.model.Advert;
import im.lepu.stardecor.home.model.CompanyIndex;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    private CompositeDisposable disposables = new CompositeDisposable();
    private HomeContract.View view;

    /**
     * The constructor calls onStart itself, so the bus subscription is active as soon as the
     * presenter exists and the view must already handle onLoginSuccess.
     */
    public HomePresenter(HomeContract.View view) {
        this.view = view;
        onStart();
    }

    @Override
    public void onStart() {
        // Any other event type, or a StringEvent with a different name, is ignored. The name match
        // ignores case, so "loginsuccess" also triggers it.
        Disposable disposable = RxBus.get().toObservable().subscribe(event -> {
            if (event instanceof StringEvent) {
                StringEvent stringEvent = (StringEvent) event;
                if ("LoginSuccess".equalsIgnoreCase(stringEvent.getEventName()))
                    this.view.onLoginSuccess();
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Once disposed, a CompositeDisposable immediately disposes anything added to it later, so
        // an initIndex call after onDestroy is cancelled at once.
        if (this.disposables != null && !disposables.isDisposed()) disposables.dispose();
    }

    @Override
    public void initIndex(String companyCode) {
        // The request runs on the io scheduler and its result arrives on the main thread, so every
        // view callback below runs on the UI thread.
        Disposable disposable = ServiceManager.getSystemService().getIndex(companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    // Inside the handleResult callback the view first gets the whole index, then
                    // the banner, housing-analysis, egg and recommend sections in that fixed
                    // order.
                    CompanyIndex data = result.getData();
                    this.view.onIndexInited(data);

                    List<Advert> advert = data.getAdvert();
                    String tel = data.getTel();
                    String logo = data.getLogo();
                    this.view.onBannerInited(advert, logo, tel);

                    this.view.onHxalBannerInited(data.getHousingAnalysis());

                    this.view.onEggInited(data.getEgg());

                    this.view.onRecommendInited(data.getRecommend());
                }), (e) -> {
                    e.printStackTrace();
                    this.view.onIndexInitFailed("网络错误，请检查网络连接");
                });
        this.disposables.add(disposable);
    }
}

/*
 * Fetches nearby sites for NearbyFragment. initMap sends the company code and the location's
 * latitude and longitude to the site service off the main thread, then hands the result back on
 * the main thread. Only the latest request's subscription is kept, and onDestroy disposes it.
 */
package im.lepu.stardecor.nearby;

import android.location.Location;

import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class NearbyPresenter implements NearbyContract.Presenter {
    private NearbyContract.View view;
    Disposable disposable;

    NearbyPresenter(NearbyContract.View view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void initMap(String companyCode, Location location) {
        disposable = ServiceManager
                .getSystemService()
                .getNearSite(companyCode, location.getLatitude(), location.getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(siteResult -> {
                    List<NearSite> nearSites = siteResult.getData();
                    // A null or empty list returns early, so the view keeps the markers from the
                    // last non-empty result.
                    if (nearSites == null || nearSites.isEmpty())
                        return;

                    view.onMapInited(nearSites);
                }, throwable -> {
                    throwable.printStackTrace();
                    // On any failure the stack trace is printed and the view shows a network-error
                    // toast.
                    view.toastMessage("网络错误，请检查网络连接");
                });
    }
}

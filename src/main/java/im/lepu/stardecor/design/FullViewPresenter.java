/*
 * Requests one page of full-house cases on an io thread, observes the result on the main thread
 * and hands it to the View method named by the type tag. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes to drop any pending responses. Server-side and
 * network failures both show a toast and go through endIndicator, so only refresh and load-more
 * get a failure callback.
 */
package im.lepu.stardecor.design;

import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FullViewPresenter implements FullViewContract.Presenter {

    private CompositeDisposable disposables = new CompositeDisposable();

    private FullViewContract.View view;

    public FullViewPresenter(FullViewContract.View view){
        this.view = view;
        this.onStart();
    }

    /**
     * These values must equal the fragment's tags; initFullViewList compares against them in a
     * string switch.
     */
    private final static String LOADDATA = "loadData";
    private final static String REFRESH = "refresh";
    private final static String LOADMORE = "loadMore";

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
    }

    @Override
    public void initFullViewList(String companycode, int page, int size, String type) {
        // The request starts only at subscribe, and subscribeOn(Schedulers.io()) runs it on an io
        // thread.
        Disposable disposable = ServiceManager.getDesignShowService().getFullViewList(companycode, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(response -> {
                    // A server-side failure shows its message and finishes the loading indicators
                    // as a network error does.
                    response.handleResult(() -> {
                        switch (type){
                            case LOADDATA: view.loadFullViewListData(response.getData());
                            break;
                            case LOADMORE: view.loadFullViewListMore(response.getData());
                            break;
                            case REFRESH: view.loadFullViewListRefresh(response.getData());
                            break;
                            // Any other tag is ignored and the data is discarded.
                            default:break;
                        }
                    }, ()->{
                        view.toastMessage(response.getErrMsg());
                        endIndicator(type);
                    });
                }, error -> {
                    error.printStackTrace();
                    view.toastMessage("网络错误，请检查网络连接");
                    // This also runs on the main thread because of observeOn, so endIndicator can
                    // touch the fragment's views.
                    endIndicator(type);
                });
        // Once onDestroy has run, the composite disposes this new subscription immediately instead
        // of keeping it.
        disposables.add(disposable);

    }

    /**
     * Finishes the indicator of a failed request. A failed initial load gets only the toast;
     * refresh and more each have their own recovery.
     */
    private void endIndicator(String type) {
        switch (type){
            case LOADMORE: view.loadFullViewListMoreFail();
                break;
            case REFRESH: view.loadFullViewListRefreshFail();
                break;
            default:break;
        }
    }
}

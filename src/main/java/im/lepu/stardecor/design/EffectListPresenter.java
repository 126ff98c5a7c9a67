/*
 * Fetches one page of effect records from the design-show service on an io thread and delivers it
 * on the main thread to the View, choosing the callback from the type tag. Each subscription is
 * kept in a composite so onDestroy can cancel every pending request at once. A server-reported
 * failure and a network error both show a toast and then call endIndicator, so the fragment's
 * refresh or load-more indicator is stopped in either case.
 */
package im.lepu.stardecor.design;

import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EffectListPresenter implements EffectListContract.Presenter {

    private CompositeDisposable disposables = new CompositeDisposable();

    private EffectListContract.View view;

    public EffectListPresenter(EffectListContract.View view){
        this.view = view;
        this.onStart();
    }

    /**
     * These values must match the tags the fragment passes in.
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
    public void initEffectList(String companycode, int page, int size, String type) {

        Disposable disposable = ServiceManager.getDesignShowService().getEffectList(companycode, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(response -> {
                    // A server-side failure shows its message and finishes the refresh and
                    // load-more indicators as a network error does.
                    response.handleResult(() -> {
                        switch (type){
                            case LOADDATA: view.loadEffectListData(response.getData());
                            break;
                            case LOADMORE: view.loadEffectListMore(response.getData());
                            break;
                            case REFRESH: view.loadEffectListRefresh(response.getData());
                            break;
                            // An unknown tag drops the result without touching the View.
                            default:break;
                        }
                    }, ()->{
                        view.toastMessage(response.getErrMsg());
                        endIndicator(type);
                    });
                }, error -> {
                    error.printStackTrace();
                    // The same fixed network-error toast is used for every request type, including
                    // the first load.
                    view.toastMessage("网络错误，请检查网络连接");
                    endIndicator(type);
                });
        // If onDestroy has already disposed the composite, CompositeDisposable disposes this new
        // request at once instead of keeping it.
        disposables.add(disposable);

    }

    /**
     * Finishes the refresh or load-more indicator of a failed request. An initial-load failure
     * only shows the toast, because there is no indicator to stop.
     */
    private void endIndicator(String type) {
        switch (type){
            case LOADMORE: view.loadEffectListMoreFail();
            break;
            case REFRESH: view.loadEffectListRefreshFail();
            break;
            default:break;
        }
    }
}

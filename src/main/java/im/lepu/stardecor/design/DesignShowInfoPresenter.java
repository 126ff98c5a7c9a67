/*
 * Fetches design showcase data and hands it to the view on the main thread. initData runs the
 * request on the io scheduler, and the action tag picks the view callback: loadData for the first
 * page, loadMore for any other tag. When the second handler given to handleResult runs, it calls
 * loadMoreError only for load-more. A stream error calls loadMoreError for load-more and shows a
 * network toast otherwise. Every subscription joins one CompositeDisposable, which onDestroy
 * disposes.
 */
package im.lepu.stardecor.design;

import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DesignShowInfoPresenter implements DesignShowInfoContract.Presenter {
    private static final String LOADDATA="loadData";
    private static final String LOADMORE="loadMore";
    private DesignShowInfoContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();
    public DesignShowInfoPresenter(DesignShowInfoContract.View view) {
        this.view = view;
        // onStart has an empty body, so this call has no effect.
        onStart();
    }


    @Override
    public void initData(String companyCode, int id, int page, int size, final String action) {
        Disposable disposable = ServiceManager.getDesignShowService().getDesignInfo(companyCode, id, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.handleResult(() -> {
                        // Any action other than LOADDATA is treated as load-more.
                        if(action.equals(LOADDATA)){
                            view.loadData(result.getData());
                        }else{
                            view.loadMore(result.getData());
                        }
                    }, () -> {
                        // For a first-page load this handler does nothing, so no message is shown.
                        if(action.equals(LOADMORE)) {
                            view.loadMoreError();
                        }
                    });
                }, e -> {
                    e.printStackTrace();
                    if(action.equals(LOADMORE)) {
                        view.loadMoreError();
                    }else{
                        view.toastMessage("网络错误，请检查网络连接");
                    }
                });
        // Kept so onDestroy can cancel it before the view goes away.
        disposables.add(disposable);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // After dispose, RxJava's CompositeDisposable disposes any disposable added to it later
        // right away, so late requests deliver no results.
        if(disposables!=null&&!disposables.isDisposed()){
            disposables.dispose();
        }
    }
}

/*
 * Fetches house-info data from network services and hands it to the view it was built with.
 * initData loads one project's details; initPossibleList loads a page of Possible items and,
 * depending on its action argument, delivers it as a fresh list or an appended page. Each request
 * runs on an I/O thread and calls back on the Android main thread. Each is added to one
 * CompositeDisposable that onDestroy disposes, so no result reaches a torn-down view.
 */
package im.lepu.stardecor.home;

import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HouseInfoPresenter implements HouseInfoContract.Presenter {
    /**
     * Once disposed it stays disposed, and a request started after onDestroy is cancelled as soon
     * as it is added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private static final String LOADDATA = "loadData";
    private static final String LOADMORE = "loadMore";
    HouseInfoContract.View view;

    public HouseInfoPresenter(HouseInfoContract.View view) {
        this.view = view;
        this.onStart();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void initData(String companyCode, int projectId) {
        Disposable disposable = ServiceManager.getSystemService().getHouseInfo(companyCode, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.handleResult(
                            () -> view.loadData(result.getData()),
                            () -> {
                            });
                }, error -> {
                    error.printStackTrace();
                    view.toastMessage("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }

    @Override
    public void initPossibleList(String companyCode, int page, int size, String action) {
        Disposable disposable = ServiceManager.getDesignShowService().getPossible(companyCode, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.handleResult(
                            () -> {
                                // Only "loadData" starts the list afresh; any other action
                                // appends. Example: page 1 with "loadData" goes to
                                // loadPossibleList, and page 2 with "loadMore" goes to loadMore.
                                if (action.equals(LOADDATA)) {
                                    view.loadPossibleList(result.getData());
                                } else {
                                    view.loadMore(result.getData());
                                }
                            },
                            () -> {
                                if (action.equals(LOADMORE)) {
                                    view.loadMoreError();
                                }
                            });
                }, error -> {
                    error.printStackTrace();
                    // A network failure while paging ends the load-more state through
                    // loadMoreError; any other action shows the network-error toast.
                    if (action.equals(LOADMORE)) {
                        view.loadMoreError();
                    } else {
                        view.toastMessage("网络错误，请检查网络连接");
                    }
                });
        disposables.add(disposable);

    }
}

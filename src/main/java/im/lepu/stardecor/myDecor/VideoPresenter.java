/*
 * Fetches the video list for a user and company on an IO thread and passes it to the view on the
 * main thread. Every subscription goes into one CompositeDisposable, which onDestroy disposes;
 * anything added to it after that is disposed at once.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoPresenter implements VideoContract.IPresenter {

    private CompositeDisposable disposables = new CompositeDisposable();
    private VideoContract.IView view;

    public VideoPresenter(VideoContract.IView view) {
        this.view = view;
    }

    @Override
    public void initData(int userId,String companyCode) {
        Disposable d = ServiceManager.getVideoService().getVideoList(companyCode,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    view.loadData(result.getData());
                }, () -> {
                }), error->{
                    // On an error the stack trace is logged and a toast is shown; the list
                    // currently on screen is left as it was.
                    error.printStackTrace();
                    view.toastMessage("网络错误，请检查网络连接");
                });

        disposables.add(d);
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
}

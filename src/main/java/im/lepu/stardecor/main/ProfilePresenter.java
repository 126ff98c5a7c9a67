/*
 * Replaces a user's head picture in two chained steps. The image file is uploaded to the picture
 * bucket through the OSS client, then its key is sent to the user service as the new head picture.
 * The work runs on the io scheduler and results return to the view on the main thread.
 * Subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package im.lepu.stardecor.main;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import im.lepu.stardecor.account.model.UserModifyReq;
import im.lepu.stardecor.network.OssManager;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.UUID;

public class ProfilePresenter implements ProfileContract.Presenter {

    private ProfileContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public ProfilePresenter(ProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // After disposal, the composite immediately disposes subscriptions added by later calls.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void modifyHeadPicture(String userId, String companyCode, String path) {
        Disposable disposable = Observable.create((ObservableEmitter<String> emitter) -> {
            // A random UUID becomes the object key, so uploads do not share names.
            String key = UUID.randomUUID().toString();
            PutObjectRequest putRequest = new PutObjectRequest(OssManager.pictureBucket, key, path);
            try {
                // putObject blocks until the upload ends, which is why the chain subscribes on the
                // io scheduler.
                PutObjectResult putResult = OssManager.getOss().putObject(putRequest);
                if (HttpURLConnection.HTTP_OK == putResult.getStatusCode()) {
                    emitter.onNext(key);
                    emitter.onComplete();
                } else {
                    // A non-200 status becomes an error carrying the ETag and the code, e.g.
                    // "abc(403)". The user service is then not called.
                    emitter.onError(new RuntimeException(putResult.getETag() + "(" + putResult.getStatusCode() + ")"));
                }
            } catch (ClientException | ServiceException e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).flatMap(key -> {
            UserModifyReq userModifyReq = new UserModifyReq();
            userModifyReq.setUserId(userId);
            userModifyReq.setCompanyCode(companyCode);
            userModifyReq.setHeadPicture(key);
            return ServiceManager.getUserService().modifyUser(userModifyReq);
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.handleResult(() -> {
                        view.onHeadPictureModifySuccess(result.getData());
                    });
                }, e -> {
                    e.printStackTrace();
                    view.toastMessage("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }

}

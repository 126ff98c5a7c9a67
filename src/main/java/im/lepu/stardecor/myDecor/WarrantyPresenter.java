/*
 * Drives the warranty image screen. It loads the image list, uploads picked files to OSS and
 * registers their keys with the server, and deletes an image when a remove event arrives over
 * RxBus. The constructor subscribes to RxBus straight away, but the user id and company code used
 * in remove requests are only stored by initWarranty, so a remove event that arrives before
 * initWarranty sends null values. Every network and bus subscription goes into one
 * CompositeDisposable, which onDestroy disposes. Results reach the view on the main thread.
 */
package im.lepu.stardecor.myDecor;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import im.lepu.stardecor.appCore.rxEvent.ImageBeanRemoveEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.myDecor.model.AddWarrantyImageReq;
import im.lepu.stardecor.myDecor.model.WarrantyImageRemoveReq;
import im.lepu.stardecor.network.OssManager;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class WarrantyPresenter implements WarrantyContract.Presenter {

    private WarrantyContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by initWarranty and read by the RxBus remove handler; addWarrantyImg uses its own
     * arguments instead.
     */
    private String userId;
    private String companyCode;

    public WarrantyPresenter(WarrantyContract.View view) {
        this.view = view;
        onStart();
    }

    @Override
    public void onStart() {
        // The bus carries events of several types, and only ImageBeanRemoveEvent is acted on; all
        // others are ignored.
        Disposable rxBusDisposable = RxBus.get().toObservable().subscribe(obj -> {
            if (obj instanceof ImageBeanRemoveEvent) {
                ImageBean imageBean = ((ImageBeanRemoveEvent) obj).getImageBean();
                WarrantyImageRemoveReq req = new WarrantyImageRemoveReq(userId,companyCode,imageBean.getId());

                Disposable d = ServiceManager.getDecorationService().removeWarrantyImage(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> result.handleResult(()->{
                            // The position is taken from the event rather than found by image id,
                            // so the view removes whatever item is at that index when the reply
                            // arrives.
                            int position = ((ImageBeanRemoveEvent) obj).getPosition();
                            view.onWarrantyImageRemoveSuccess(position);
                        }), error->{
                            error.printStackTrace();
                            view.toastMessage("网络错误，请检查网络连接");
                        });

                disposables.add(d);
            }
        });
        disposables.add(rxBusDisposable);
    }


    @Override
    public void onDestroy() {
        // After dispose, the container also disposes anything added later, so a registration
        // request started after this point never reaches the view.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void initWarranty(String userId, String companyCode) {
        this.userId = userId;
        this.companyCode = companyCode;

        Disposable d = ServiceManager.getDecorationService().getWarrantyImages(userId, companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    view.onWarrantyInited(result.getData());
                }, () -> {

                }), error->{
                    error.printStackTrace();
                    view.toastMessage("网络错误，请检查网络连接");
                });
        disposables.add(d);
    }

    @Override
    public void addWarrantyImg(String userId, String companyCode, ArrayList<String> imagePaths) {
        // This list is synchronized because each upload thread appends to it at the same time as
        // the others.
        List<String> uploadedKeys = Collections.synchronizedList(new ArrayList<>());
        view.showProgress("正在上传图片");
        // The upload work runs on plain threads that are not tracked by the disposables, so
        // onDestroy does not stop them.
        new Thread(()->{
            // 上传图片至OSS
            CountDownLatch countDownLatch = new CountDownLatch(imagePaths.size());
            for (String imagePath : imagePaths) {
                new Thread(()->{
                    // A random UUID is used as the object key, so uploading the same file twice
                    // produces two distinct keys.
                    String key = UUID.randomUUID().toString();
                    PutObjectRequest putObjectRequest = new PutObjectRequest(OssManager.pictureBucket, key, imagePath);
                    try {
                        PutObjectResult putObjectResult = OssManager.getOss().putObject(putObjectRequest);
                        // Only keys that got HTTP 200 are kept, and failed files are left out of
                        // the registration. The toast for a failure is requested from this upload
                        // thread, not from the main thread.
                        if (putObjectResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                            uploadedKeys.add(key);
                        } else {
                            view.toastMessage("部分文件可能提交失败,您可尝试重新提交失败的图片");
                        }
                    } catch (ClientException | ServiceException e) {
                        e.printStackTrace();
                        view.toastMessage("部分文件可能提交失败,您可尝试重新提交失败的图片");
                    } finally {
                        countDownLatch.countDown();
                    }
                }).start();
            }
            try {
                // If the thread is interrupted, the stack trace is printed and the request still
                // goes ahead with whatever keys had been added by then.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 请求数据中心存图经过
            AddWarrantyImageReq req = new AddWarrantyImageReq(userId, companyCode, uploadedKeys);
            // The request is sent even if every upload failed and the key list is empty.
            Disposable d = ServiceManager.getDecorationService().addWarrantyImage(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(()-> view.dismissProgress())
                    .subscribe(result -> result.handleResult(() -> {
                        // The returned images go to the view, which inserts them at the front of
                        // the grid.
                        view.onWarrantyImageAddSuccess(result.getData());
                    }), error->{
                        error.printStackTrace();
                        view.toastMessage("网络错误，请检查网络连接");
                    });

            disposables.add(d);
        }).start();

    }


}

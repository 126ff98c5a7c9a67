/*
 * Loads a user's sketch of one type, uploads picked images, and removes images or the panorama,
 * reporting each outcome to the view. initSketch stores userId, companyCode and type. The
 * event-bus handler started in the constructor uses those stored values for image removals.
 * Uploads run one thread per file against object storage, wait on a latch, then send the stored
 * file names to the server in one request. Every subscription goes into one CompositeDisposable,
 * which onDestroy disposes.
 */
package im.lepu.stardecor.myDecor;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import im.lepu.stardecor.appCore.rxEvent.ImageBeanRemoveEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.myDecor.model.SketchAddReq;
import im.lepu.stardecor.myDecor.model.SketchInfo;
import im.lepu.stardecor.myDecor.model.SketchRemoveReq;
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

public class SketchPresenter implements SketchContract.Presenter {

    private SketchContract.View view;
    /**
     * Gathers every subscription, the bus one included, so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables;

    /**
     * Set by initSketch and read by the bus handler to build removal requests.
     */
    private String userId;
    private String companyCode;
    private int type;

    public SketchPresenter(SketchContract.View view) {
        disposables = new CompositeDisposable();
        this.view = view;
        onStart();
    }

    @Override
    public void onStart() {
        Disposable disposable = RxBus.get()
                .toObservable()
                .subscribe(event -> {
                    // Image removal event: asks the server to delete the image by its id and, on
                    // success, tells the view to drop the row at the event's position.
                    if (event instanceof ImageBeanRemoveEvent) {
                        ImageBean imageBean = ((ImageBeanRemoveEvent) event).getImageBean();
                        SketchRemoveReq req = new SketchRemoveReq();
                        req.setUserId(userId);
                        req.setCompanyCode(companyCode);
                        req.setType(type);
                        req.setImageId(imageBean.getId());
                        Disposable disposable2 = ServiceManager.getDecorationService()
                                .removeSketch(req)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> result.handleResult(() -> {
                                    int index = ((ImageBeanRemoveEvent) event).getPosition();
                                    view.onSketchImageRemoveSuccess(index);
                                }), error -> {
                                    error.printStackTrace();
                                    view.onSketchImageRemoveFailed("网络错误，请检查网络连接");
                                });
                        disposables.add(disposable2);
                    } else if (event instanceof SketchInfo.SketchPanoramas) {
                        view.onPanoramUpdated((SketchInfo.SketchPanoramas) event);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // The isDisposed check makes a second call do nothing.
        if (null != disposables && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void initSketch(String userId, String companyCode, int type) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.type = type;
        Disposable disposable = ServiceManager.getDecorationService()
                .getMySketchInfo(userId, companyCode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    // The view gets the loaded sketch only if handleResult runs this action; a
                    // failed request shows a generic network message.
                    view.onSketchInitSuccess(result.getData());
                }), error -> {
                    error.printStackTrace();
                    view.onSketchInitFailed("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }

    @Override
    public void addSketchImages(String userId, String companyCode, int type, ArrayList<String> localFileList) {
        // filled concurrently by the upload threads
        List<String> pictures = Collections.synchronizedList(new ArrayList<>());
        // The progress shown here is hidden by doFinally on the final server request.
        view.showProgress("正在上传图片");
        // An outer thread waits for all uploads, so the caller's thread is not blocked.
        new Thread(() -> {
            // One count per file, and each upload thread counts down in finally, so failures
            // release the wait too. An empty list gives a count of zero, and the request is sent
            // with no images.
            CountDownLatch countDownLatch = new CountDownLatch(localFileList.size());
            for (String localFile : localFileList) {
                new Thread(() -> {
                    // A random UUID becomes the stored object name, and that name is what the
                    // server later receives.
                    String fileName = UUID.randomUUID().toString();
                    PutObjectRequest put = new PutObjectRequest(
                            OssManager.pictureBucket, fileName, localFile);
                    try {
                        PutObjectResult putObjectResult = OssManager.getOss().putObject(put);
                        // Only HTTP 200 counts as uploaded; any other status leaves the file out
                        // of the request.
                        if (HttpURLConnection.HTTP_OK == putObjectResult.getStatusCode()) {
                            pictures.add(fileName);
                        } else {
                            view.onSketchImageAddFailed("部分文件可能提交失败,您可尝试重新提交失败的图片");
                        }
                    } catch (ClientException | ServiceException e) {
                        // Client and service exceptions drop those files out of the list too.
                        e.printStackTrace();
                        view.onSketchImageAddFailed("部分文件可能提交失败,您可尝试重新提交失败的图片");
                    } finally {
                        countDownLatch.countDown();
                    }
                }).start();
            }

            try {
                // Blocks until every upload thread has counted down.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SketchAddReq req = new SketchAddReq();
            req.setUserId(userId);
            req.setCompanyCode(companyCode);
            req.setType(type);
            // Holds only the files that uploaded, in completion order. For example, 3 picks with 1
            // failure sends 2 names.
            req.setImages(pictures);

            // doFinally hides the progress whether the request succeeds or errors.
            Disposable disposable = ServiceManager.getDecorationService()
                    .addSketch(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.dismissProgress())
                    .subscribe(result -> result.handleResult(() -> {
                        view.onSketchImageAddSuccess(result.getData());
                    }), error -> {
                        error.printStackTrace();
                        view.onSketchImageAddFailed("网络错误，请检查网络连接");
                    });
            disposables.add(disposable);
        }).start();
    }

    @Override
    public void removePanoram(String userId, String companyCode, int type, long panoramId) {
        SketchRemoveReq req = new SketchRemoveReq();
        req.setUserId(userId);
        req.setCompanyCode(companyCode);
        req.setType(type);
        // Sets a panorama id rather than an image id; both go to the same removeSketch endpoint.
        req.setPanoramaId(panoramId);
        Disposable disposable = ServiceManager.getDecorationService()
                .removeSketch(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> view.onPanoramRemoveSuccess()), error -> {
                    error.printStackTrace();
                    view.toastMessage("网络错误，请检查网络连接");
                });
        disposables.add(disposable);
    }
}

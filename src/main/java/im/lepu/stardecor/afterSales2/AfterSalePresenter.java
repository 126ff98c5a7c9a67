/*
 * Uploads the picked images to object storage, then posts the after-sale request; it also relays
 * image-removal events from the app's event bus to the view. Construction subscribes to the bus at
 * once, and onDestroy disposes that subscription together with any pending network call.
 * addAfterSaleInfo runs on a worker thread that starts one upload thread per image. That thread
 * waits on a latch until every upload has finished, and only then builds the request from the
 * names that uploaded.
 */
package im.lepu.stardecor.afterSales2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import im.lepu.stardecor.afterSales2.model.AddAfterSaleRequest;
import im.lepu.stardecor.appCore.rxEvent.ImageBeanRemoveEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.network.OssManager;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.utils.CommonUtil;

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

public class AfterSalePresenter implements AfterSaleContract.Presenter {

    private AfterSaleContract.View view;
    /**
     * Holds the bus subscription and the submit call so that onDestroy can cancel both together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    public AfterSalePresenter(AfterSaleContract.View view) {
        this.view = view;
        onStart();
    }

    @Override
    public void onStart() {
        // Every bus event is received, but only an ImageBeanRemoveEvent is passed on, as a
        // position.
        Disposable disposable = RxBus.get().toObservable().subscribe(o -> {
            if (o instanceof ImageBeanRemoveEvent) {
                view.onImageRemovedSuccess(((ImageBeanRemoveEvent) o).getPosition());
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void addAfterSaleInfo(String userId, long time, String address, String tel, String requirement, String area, String companyCode, List<String> images) {
        // 多个上传线程同时写入
        List<String> newPicNames = Collections.synchronizedList(new ArrayList<>());
        view.showProgress("正在上传图片");
        new Thread(() -> {
            // The latch counts one per image. With an empty list it starts at zero, await returns
            // at once, and the request is submitted with no names.
            CountDownLatch countDownLatch = new CountDownLatch(images.size());
            for (String image : images) {
                new Thread(() -> {
                    // A random UUID names each stored object, so two picks of the same file still
                    // get distinct names.
                    String newFileName = UUID.randomUUID().toString();
                    PutObjectRequest putObjectRequest = new PutObjectRequest(OssManager.pictureBucket, newFileName, image);
                    try {
                        // Only a 200 response records the name; a failed upload or an exception
                        // leaves it out with a toast. The request can therefore list fewer images
                        // than were picked, in the order the uploads finished.
                        if (HttpURLConnection.HTTP_OK == OssManager.getOss().putObject(putObjectRequest).getStatusCode()) {
                            newPicNames.add(newFileName);
                        } else {
                            view.toastMessage("部分文件可能提交失败,您可尝试重新提交失败的图片");
                        }
                    } catch (ClientException | ServiceException e) {
                        e.printStackTrace();
                        view.toastMessage("部分文件可能提交失败,您可尝试重新提交失败的图片");
                    } finally {
                        // Counting down in finally keeps await from blocking forever when an
                        // upload throws.
                        countDownLatch.countDown();
                    }
                }).start();
            }
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            AddAfterSaleRequest addAfterSaleRequest = new AddAfterSaleRequest();
            addAfterSaleRequest.setUserId(userId);
            addAfterSaleRequest.setArea(area);
            addAfterSaleRequest.setAddress(address);
            addAfterSaleRequest.setTel(tel);
            addAfterSaleRequest.setCompanyCode(companyCode);
            addAfterSaleRequest.setImages(newPicNames);
            addAfterSaleRequest.setRequirement(requirement);
            addAfterSaleRequest.setTime(time);

            Disposable disposable = ServiceManager.getCsaService()
                    .addAfterSale(addAfterSaleRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        view.dismissProgress();
                        result.handleResult( () -> {
                            view.onAddSuccess();
                        });
                    }, throwable -> {
                        view.dismissProgress();
                        throwable.printStackTrace();
                        CommonUtil.showToast("网络错误，请检查网络连接");
                    });
            disposables.add(disposable);
        }).start();
    }
}

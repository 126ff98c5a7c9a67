/*
 * Loads, uploads and removes bill images for one user and company. initBill stores the user and
 * company and fetches the list; the constructor subscribes to RxBus, so any ImageBeanRemoveEvent
 * triggers a server removal using those stored ids, which means initBill must run first.
 * addBillImages uploads each local file to OSS on its own thread, waits for all of them, then
 * registers the successful object names with the server. All subscriptions share one
 * CompositeDisposable cleared in onDestroy.
 */
package im.lepu.stardecor.myDecor;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import im.lepu.stardecor.appCore.rxEvent.ImageBeanRemoveEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.myDecor.model.BillAddReq;
import im.lepu.stardecor.myDecor.model.BillRemoveReq;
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

public class SaveBillPresenter implements SaveBillContract.Presenter {
  private CompositeDisposable disposables = new CompositeDisposable();
  private SaveBillContract.View view;

  /**
   * Set by initBill and read by the remove handler; null until initBill has run.
   */
  private String userId;
  private String companyCode;

  public SaveBillPresenter(SaveBillContract.View view) {
    this.view = view;
    onStart();
  }

  @Override public void onStart() {
    Disposable disposable = RxBus.get().toObservable().subscribe(o -> {
      if (o instanceof ImageBeanRemoveEvent) {
        ImageBean imageBean = ((ImageBeanRemoveEvent) o).getImageBean();
        BillRemoveReq req = new BillRemoveReq();
        req.setUserId(userId);
        req.setCompanyCode(companyCode);
        req.setId(imageBean.getId());
        Disposable disposable1 = ServiceManager.getDecorationService()
            .removeBill(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result ->
                result.handleResult(() -> {
                  // The position comes from the event, not the server, and tells the view which
                  // tile to drop.
                  int position = ((ImageBeanRemoveEvent) o).getPosition();
                  view.onBillImageRemoveSuccess(position);
                })
                , e -> {
              e.printStackTrace();
              view.toastMessage("网络错误，请检查网络连接");
            });
        disposables.add(disposable1);
      }
    });
    disposables.add(disposable);
  }

  @Override public void onDestroy() {
    // A disposed CompositeDisposable disposes anything added later at once, so an addBills call
    // finishing after this never reaches the view.
    disposables.dispose();
  }

  @Override public void initBill(String userId, String companyCode) {
    this.userId = userId;
    this.companyCode = companyCode;
    Disposable disposable = ServiceManager.getDecorationService()
        .getBills(userId, companyCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result ->
            result.handleResult(() -> view.onBillInited(result.getData()))
            , e -> {
              e.printStackTrace();
              view.toastMessage(e.getMessage());
            });
    disposables.add(disposable);
  }

  @Override public void addBillImages(String userId, String companyCode,
      ArrayList<String> images) {
    // Filled from several upload threads at once
    final List<String> successImages = Collections.synchronizedList(new ArrayList<>());
    view.showProgress("正在上传图片");
    // The outer thread keeps the blocking latch wait off the caller's thread.
    new Thread(() -> {
      // One count per image, released in each thread's finally, so success, failure and exception
      // all free the wait; with three images the request goes out after the third upload ends, and
      // with none it goes out at once.
      CountDownLatch latch = new CountDownLatch(images.size());
      for (String img : images) {
        new Thread(() -> {
          // Random names keep concurrent uploads from colliding; only the name, not the local
          // path, is sent to the server.
          String objectName = UUID.randomUUID().toString();
          PutObjectRequest put = new PutObjectRequest(OssManager.pictureBucket, objectName, img);
          try {
            PutObjectResult result = OssManager.getOss().putObject(put);
            // Only status 200 counts as uploaded; other codes and exceptions show a toast.
            if (HttpURLConnection.HTTP_OK == result.getStatusCode()) {
              successImages.add(objectName);
            } else {
              view.toastMessage("部分文件可能提交失败,您可尝试重新提交失败的图片");
            }
          } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            view.toastMessage("部分文件可能提交失败,您可尝试重新提交失败的图片");
          } finally {
            latch.countDown();
          }
        }).start();
      }
      try {
        latch.await();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      BillAddReq req = new BillAddReq();
      req.setUserId(userId);
      req.setCompanyCode(companyCode);
      // Only successful uploads are listed; if every upload fails the request still goes out with
      // an empty list.
      req.setImages(successImages);
      Disposable disposable = ServiceManager.getDecorationService()
          .addBills(req)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(() -> view.dismissProgress())
          .subscribe(result -> {
            result.handleResult(() -> view.onBillImageAddSuccess(result.getData()));
          }, e -> {
            e.printStackTrace();
            view.toastMessage(e.getMessage());
          });
      disposables.add(disposable);
    }).start();
  }
}

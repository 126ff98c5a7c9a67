/*
 * Carries out the booking screen's two network calls, one loading company info for the map and one
 * creating the order. Each is subscribed on the computation scheduler and delivers its result on
 * the main thread. Every subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package im.lepu.stardecor.order;

import im.lepu.stardecor.home.model.CompanyInfo;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter implements OrderContract.Presenter{
	
	private OrderContract.View view;
	private CompositeDisposable disposables = new CompositeDisposable();
	
	public OrderPresenter(OrderContract.View view){
		this.view = view;
	}
	
	@Override
	public void onStart() {
	
	}
	
	@Override
	public void onDestroy() {
		if(!disposables.isDisposed()){
			disposables.dispose();
		}
	}
	
	@Override
	public void commit(String userId, String companyCode, String name, String phoneNumber, String address, long date) {
		// The date is the epoch-millis value the activity has already checked to be later than
		// now.
		OrderCreateReq orderCreateReq = new OrderCreateReq(userId, companyCode, phoneNumber, date, name, address);
		// The progress dialog shows when the request is subscribed, and doFinally hides it after
		// success, error or disposal.
		Disposable disposable = ServiceManager.getDecorationService().commitOrder(orderCreateReq)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(d -> view.showProgress("正在提交预约"))
				.doFinally(() -> view.dismissProgress())
				.subscribe(result -> result.handleResult(() -> {
					view.commitSuccess();
				}), e -> {
					e.printStackTrace();
					view.toastMessage("网络错误，请检查网络连接");
				});
		disposables.add(disposable);
	}
	
	@Override
	public void initMap(String companyCode) {
		Disposable disposable = ServiceManager.getSystemService()
				.getCompanyInfo(companyCode)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> result.handleResult(() -> {
					CompanyInfo companyInfo = result.getData();
					// Both texts get a label prefix here, and the view's five-character color span
					// relies on it.
					view.onMapInited(companyInfo.getCompanyName(), "预约电话: " + companyInfo.getTel(), "公司地址: " + companyInfo.getAddress(), companyInfo.getLatitude(), companyInfo.getLongitude());
				}), e -> {
					e.printStackTrace();
					view.toastMessage("网络错误，请检查网络连接");
				});
		disposables.add(disposable);
	}
	
}

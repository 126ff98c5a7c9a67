/*
 * Declares the contract between the booking screen and its presenter: the presenter sends the
 * booking and loads company info, and the view reports success and shows that info.
 */
package im.lepu.stardecor.order;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface OrderContract {
	
	interface View extends IViewBase{
		void commitSuccess();
		
		void onMapInited(String title,String phone, String address, double latitude, double longitude);
	}
	
	interface Presenter extends IPresenterBase {
		
		void commit(String userId, String companyCode, String name, String phoneNumber, String address, long date);
		
		void initMap(String companyCode);
	}

}

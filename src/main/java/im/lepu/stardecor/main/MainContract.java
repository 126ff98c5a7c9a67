/*
 * Declares the contract between the main screen and its presenter. The presenter loads company
 * information by code, and the view reacts to menu, login, logout, user-change and navigation
 * signals.
 */
package im.lepu.stardecor.main;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.home.model.CompanyInfo;

public interface MainContract {

    interface Presenter extends IPresenterBase {

        void initCompanyInfo(String companyCode);
    }

    interface View extends IViewBase {
        void onUserInfoChanged();

        void toggleMenu();

        void onLoginSuccess();

        void onLoginCanceled();

        void onLogoutSuccess();

        void goOrderFragment();

        void onInitSuccess(CompanyInfo companyInfo);
    }

}

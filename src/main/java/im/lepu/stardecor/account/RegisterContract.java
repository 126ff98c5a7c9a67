/*
 * Defines the calls between the registration screen and its presenter. The presenter sends codes
 * and registers, and the view receives code-sent, success or failure callbacks.
 */
package im.lepu.stardecor.account;

import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface RegisterContract {

    interface View extends IViewBase {

        void onVerifyCodeSendSuccess() ;

        void onRegisterSuccess(UserModel userModel) ;

        void onRegisterFailed(String errorMsg);
    }

    interface Presenter extends IPresenterBase {
        /**
         * 发送验证码
         * @param mobilePhone 手机号码
         * @param companyCode 公司标识
         * @param type 类型 注册传0
         */
        void sendVerifyCode(String mobilePhone, String companyCode, String type);

        /**
         * Success arrives through onRegisterSuccess with the user, and failure through
         * onRegisterFailed.
         */
        void register(String mobilePhone, String password, String companyCode, String code);
    }
}

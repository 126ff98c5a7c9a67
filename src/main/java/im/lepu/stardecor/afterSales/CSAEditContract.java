/*
 * Defines the two sides of the add/edit contact screen: the presenter takes the form values plus
 * the user id and company code and starts an add or a modify, and the view receives the outcome of
 * each, as a CSA on success or a message on failure.
 */
package im.lepu.stardecor.afterSales;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface CSAEditContract {
    interface Presenter extends IPresenterBase {
        /**
         * 添加客服信息
         */
        void addCSA(String userId, String companyCode, String nameStr, String phoneStr, String addressStr);

        /**
         * 修改客服信息
         */
        void modifyCSA(String userId, String companyCode, String nameStr, String phoneStr, String addressStr,
                       long customerId);
    }

    interface View extends IViewBase {

        /**
         * 添加客服成功
         */
        void onCSAAddSuccess(CSA csa);

        /**
         * 添加客服失败
         */
        void onCSAAddFailed(String failedInfo);

        /**
         * 修改客服成功
         */
        void onCSAModifySuccess(CSA csa);

        /**
         * 修改客服失败
         */
        void onCSAModifyFailed(String failedInfo);
    }
}

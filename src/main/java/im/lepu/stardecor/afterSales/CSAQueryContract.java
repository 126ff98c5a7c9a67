/*
 * Defines the two sides of the contact list screen. The presenter loads the list and deletes one
 * contact by customer id, and the view receives the loaded list, single inserts and updates, and
 * the outcome of a delete. The view's remove callbacks carry no id, so the view must itself
 * remember which row the delete was for.
 */
package im.lepu.stardecor.afterSales;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

import java.util.List;

public interface CSAQueryContract {
    interface Presenter extends IPresenterBase {
        /**
         * 客服列表
         */
        void queryCSA(String userId, String companyCode);

        /**
         * 删除客服
         */
        void removeCSA(String userId, String companyCode, long customerId);
    }

    interface View extends IViewBase {
        /**
         * 客服列表查询成功
         */
        void onCSAQuerySuccess(List<CSA> data);

        /**
         * 客服列表查询失败
         */
        void onCSAQueryFailed(String failedInfo);

        /**
         * 添加客服成功
         */
        void insertCSA(CSA csa);

        /**
         * 更新客服
         */
        void updateCSA(CSA csa);

        /**
         * 删除客服成功
         */
        void onCSARemoveSuccess();

        /**
         * 删除客服失败
         */
        void onCSARemoveFailed(String failedInfo);
    }
}

/*
 * Pairs the design showcase view with its presenter. The view takes the first page through
 * loadData, later pages through loadMore, and a failed later page through loadMoreError. The
 * presenter's initData receives an action string that picks one of the first two.
 */
package im.lepu.stardecor.design;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.design.model.GetDesignInfo;

public interface DesignShowInfoContract {
    interface View extends IViewBase{
        void loadData(GetDesignInfo result);
        void loadMore(GetDesignInfo result);

        void loadMoreError();

    }
    
    interface Presenter extends IPresenterBase {
        void initData(String companyCode, int id, int page, int size,String action);
    }
}

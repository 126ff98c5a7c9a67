/*
 * Pairs the full-house case screen with its presenter. Each paged request reports back through the
 * first-load, refresh or load-more success method, or through the refresh or load-more failure
 * method; a failed first load has no callback here.
 */
package im.lepu.stardecor.design;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.design.model.GetFullViewList;

import java.util.List;

/**
 * Contract for the full-house case list.
 */
public interface FullViewContract {

    interface View extends IViewBase{
        //初始化加载
        void loadFullViewListData(List<GetFullViewList> fullViews);
        //下拉刷新
        void loadFullViewListRefresh(List<GetFullViewList> fullViews);
        //上拉加载更多
        void loadFullViewListMore(List<GetFullViewList> fullViews);
        //下拉刷新失败
        void loadFullViewListRefreshFail();
        //上拉加载更多失败
        void loadFullViewListMoreFail();
    }

    interface Presenter extends IPresenterBase {
        //        初始化全屋整案列表
        void initFullViewList(String companycode, int page, int size, String type);
    }
}

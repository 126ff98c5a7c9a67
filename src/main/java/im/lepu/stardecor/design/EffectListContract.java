/*
 * Pairs the effect-list screen with its presenter. The presenter fetches a page and reports back
 * through one of three success methods or two failure methods, chosen by the request type.
 */
package im.lepu.stardecor.design;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.design.model.GetEffectList;

import java.util.List;

public interface EffectListContract {

    interface View extends IViewBase{
        //初始化加载
        void loadEffectListData(List<GetEffectList> effects);
        //下拉刷新
        void loadEffectListRefresh(List<GetEffectList> effects);
        //上拉加载更多
        void loadEffectListMore(List<GetEffectList> effects);
        //下拉刷新失败
        void loadEffectListRefreshFail();
        //上拉加载更多失败
        void loadEffectListMoreFail();
    }

    /**
     * type selects which View callback receives the result.
     */
    interface Presenter extends IPresenterBase{
        //        初始化效果图列表
        void initEffectList(String companycode,int page,int size,String type);
    }


}

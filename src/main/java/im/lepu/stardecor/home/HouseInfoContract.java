/*
 * Pairs the house-info presenter with its view: the presenter fetches a project's details and
 * pages of Possible items, and the view receives the first list, appended pages, or a load-more
 * failure.
 */
package im.lepu.stardecor.home;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.design.model.Possible;
import im.lepu.stardecor.home.model.HouseInfo;

import java.util.List;

public interface HouseInfoContract {
    interface Presenter extends IPresenterBase {
        void initData(String companyCode, int projectId);

        void initPossibleList(String companyCode, int page, int size, String action);
    }

    interface View extends IViewBase {
        void loadMore(List<Possible> possibles);

        void loadData(HouseInfo houseInfo);

        void loadPossibleList(List<Possible> possibles);

        void loadMoreError();
    }
}

/*
 * Links the video list screen to its presenter: the presenter fetches the videos for a user id and
 * company code, and the view is given the resulting list.
 */
package im.lepu.stardecor.myDecor;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.myDecor.model.VideoInfo;

import java.util.List;

public interface VideoContract {
    interface IView extends IViewBase{
        void loadData(List<VideoInfo> list);
    }

    interface IPresenter extends IPresenterBase{
        void initData(int userId, String companyCode);
    }
}

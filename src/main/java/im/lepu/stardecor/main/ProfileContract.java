/*
 * Pairs the profile screen with a presenter that replaces a user's head picture from a local image
 * path and reports back the updated user.
 */
package im.lepu.stardecor.main;

import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface ProfileContract {

    interface Presenter extends IPresenterBase {


        void modifyHeadPicture(String userId, String companyCode, String path);
    }

    interface View extends IViewBase {

        void onHeadPictureModifySuccess(UserModel user);
    }

}

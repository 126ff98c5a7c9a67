/*
 * Declares empty view and presenter roles for the platform screen, inheriting only base contracts.
 */
package im.lepu.stardecor.account;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface PlatformContract {

    interface View extends IViewBase {
    }

    interface Presenter extends IPresenterBase {
    }
}

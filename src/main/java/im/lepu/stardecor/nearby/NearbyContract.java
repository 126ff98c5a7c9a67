/*
 * Pairs a view that draws nearby sites with a presenter that fetches those sites for a company
 * code and a device location.
 */
package im.lepu.stardecor.nearby;

import android.location.Location;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

import java.util.List;

public interface NearbyContract {

    interface View extends IViewBase {
        void onMapInited(List<NearSite> siteList);
    }

    interface Presenter extends IPresenterBase {
        void initMap(String companyCode, Location location);
    }
}

/*
 * Contract between the home screen view and its presenter. The presenter exposes initIndex for a
 * company code. The View methods are the callbacks that carry the results back: company index, egg,
 * banners, recommendations and housing-analysis banners. They also report an index failure message
 * or a successful login.
 */
package im.lepu.stardecor.home;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.home.model.Advert;
import im.lepu.stardecor.home.model.CompanyIndex;
import im.lepu.stardecor.home.model.Egg;
import im.lepu.stardecor.home.model.HousingAnalysis;
import im.lepu.stardecor.home.model.Recommend;

import java.util.List;

public interface HomeContract {

    interface View extends IViewBase {

        void onIndexInited(CompanyIndex companyIndex);

        void onEggInited(Egg egg);

        void onIndexInitFailed(String msg);

        /**
         * Besides the advert list, the banner callback carries two strings, iconUrl and hotline,
         * for the view to use with it.
         */
        void onBannerInited(List<Advert> data, String iconUrl, String hotline);

        void onRecommendInited(List<Recommend> data);

        void onHxalBannerInited(List<HousingAnalysis> data);

        void onLoginSuccess();
    }

    interface Presenter extends IPresenterBase {
        void initIndex(String companyCode);
    }
}

/*
 * Supplies the home banner pager with one BannerFragment per page, all sharing one icon URL and
 * hotline.
 */
package im.lepu.stardecor.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import im.lepu.stardecor.home.model.Advert;

import java.util.List;

/**
 * 主页轮播图adapter
 */

class BannerAdapter extends FragmentStatePagerAdapter {
    private List<Advert> banners;
    private String iconUrl, hotline;

    public BannerAdapter(FragmentManager fm, List<Advert> banners, String iconUrl, String hotline) {
        super(fm);
        this.banners = banners;
        this.iconUrl = iconUrl;
        this.hotline = hotline;
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps the position onto the list; with 3 banners, page 7 shows banners.get(7 % 3), the
        // second banner.
        return BannerFragment.newInstance(banners.get(position % banners.size()), iconUrl, hotline);
    }

    @Override
    public int getCount() {
        // One banner gives a single page that cannot be swiped; more give Integer.MAX_VALUE pages
        // so swiping seems endless. The list must not be empty, since getItem divides by its size.
        if (banners.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }
}

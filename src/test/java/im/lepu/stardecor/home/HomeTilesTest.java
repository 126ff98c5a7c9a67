/*
 * Checks the home tiles that open long-image pages, the company introduction and the materials
 * catalogue. setUp starts the server and opens home, so every test begins by tapping a tile or a
 * list row. Long-image pages differ in whether the booking bar and the phone icon are shown. The
 * materials screen holds two tabs, each a fragment with its own list, and a material row passes
 * the item as JSON to its info screen.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.home.model.Material;
import im.lepu.stardecor.main.MainActivity;
import im.lepu.stardecor.order.OrderActivity;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.follow;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.openHome;
import static im.lepu.stardecor.Screens.show;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.home.HomeScreen.awaitLongImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's long images, the company introduction and the materials catalogue. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
        // Opened in setUp rather than in each test, so every test starts on a loaded home screen.
        main = openHome();
    }

    @After
    public void tearDown() {
        idle();
        close(main);
        TestServer.stop();
    }

    @Test
    public void germanSeikoTileShowsItsLongImageWithBooking() {
        tap(main.get(), R.id.germanSeikoLayout);
        LongImageActivity page = follow(main.get(), LongImageActivity.class);
        assertEquals("德系精工", text(page, R.id.titleTV));
        awaitLongImage(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.goToOrderLayout).getVisibility());
        // The German craft page offers booking but no phone icon.
        assertEquals(View.GONE, page.findViewById(R.id.phoneIcon).getVisibility());
        tap(page, R.id.goToOrderBtn);
        started(page, OrderActivity.class);
    }

    @Test
    public void decorateLoanShowsItsLongImageWithoutBooking() {
        tap(main.get(), R.id.price);
        LongImageActivity page = follow(main.get(), LongImageActivity.class);
        assertEquals("装修贷款", text(page, R.id.titleTV));
        awaitLongImage(page);
        // The loan page hides booking as INVISIBLE, which keeps the bar's space, and also shows no
        // phone icon.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.goToOrderLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.phoneIcon).getVisibility());
    }

    @Test
    public void aRecommendationShowsItsLongImageAndCallsItsPhone() {
        RecyclerView recommendations = main.get().findViewById(R.id.recommendRV);
        tap(recommendations.getChildAt(1));
        LongImageActivity page = follow(main.get(), LongImageActivity.class);
        assertEquals("旧房翻新", text(page, R.id.titleTV));
        awaitLongImage(page);
        ImageView phone = page.findViewById(R.id.phoneIcon);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // The icon loads after the page, so its drawable must exist before its size can be
        // compared.
        TestServer.await(() -> phone.getDrawable() != null);
        // drawn at three times the company's phone icon (48 x 48)
        assertEquals(3 * phone.getDrawable().getIntrinsicWidth(), phone.getLayoutParams().width);
        tap(page, R.id.phoneIcon);
        assertDials(page, "4008005678");
    }

    @Test
    public void companyTileShowsTheIntroWithItsPanoramaAndBooking() {
        tap(main.get(), R.id.companyIntroLayout);
        CompanyIntroActivity intro = follow(main.get(), CompanyIntroActivity.class);
        assertEquals("公司介绍", text(intro, R.id.title));
        awaitLongImage(intro);
        tap(intro, R.id.goToOrderBtn);
        started(intro, OrderActivity.class);
        // Tapping the image area opens the panorama in a web page screen.
        tap(intro, R.id.imgLayout);
        WebViewActivity panorama = follow(intro, WebViewActivity.class);
        assertEquals("公司全景", text(panorama, R.id.actionTitle));
        assertEquals("https://decor.example/pano/company.html",
                shadowOf((WebView) panorama.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void materialsTileListsBothTabsAndAMaterialShowsItsCompany() {
        tap(main.get(), R.id.decorKnowledgeLayout);
        MaterialActivity materials = follow(main.get(), MaterialActivity.class);
        // Each tab's list is found through its fragment, because both tabs use the same recycler
        // view id.
        RecyclerView mainList = list(materials, MainMaterialFragment.class);
        // Each list fills from the server, so the test waits for exactly two rows.
        TestServer.await(() -> mainList.getChildCount() == 2);
        assertEquals("实木地板", text(mainList.getChildAt(0), R.id.nameTV));
        assertEquals("瓷砖", text(mainList.getChildAt(1), R.id.nameTV));

        TabLayout tabs = materials.findViewById(R.id.tabLayout);
        // The tab's own view is tapped, as a user would, and the pager must follow to item 1.
        tap((View) tabs.getTabAt(1).view);
        assertEquals(1, ((ViewPager) materials.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView auxiliaryList = list(materials, SecondMaterialFragment.class);
        TestServer.await(() -> auxiliaryList.getChildCount() == 2);
        assertEquals("水管", text(auxiliaryList.getChildAt(0), R.id.nameTV));
        assertEquals("电线", text(auxiliaryList.getChildAt(1), R.id.nameTV));

        tap(mainList.getChildAt(0));
        Intent intent = started(materials, MaterialInfoActivity.class);
        // The Material extra is JSON, decoded here with Gson to check the chosen item's name.
        assertEquals("实木地板", new Gson().fromJson(intent.getStringExtra("Material"), Material.class).getName());
        // The screen is opened from the captured intent, so it receives the same JSON extra.
        MaterialInfoActivity info = show(MaterialInfoActivity.class, intent);
        assertEquals("实木地板", text(info, R.id.actionTitle));
        assertEquals("森林地板", text(info, R.id.companyName));
        assertEquals("浙江湖州", text(info, R.id.place));
        assertEquals("文三路旗舰店", text(info, R.id.store));
        TextView companyInfo = info.findViewById(R.id.companyInfo);
        awaitLongImage(info);
        // the long company text is cut to three lines until "see more" is tapped
        assertTrue(companyInfo.getText().toString().startsWith("专注实木地板二十年"));
        // Collapsed, the company text is limited to three lines and "see more" is visible.
        assertEquals(3, companyInfo.getMaxLines());
        assertEquals(View.VISIBLE, info.findViewById(R.id.seeMore).getVisibility());
        tap(info, R.id.seeMore);
        // Integer.MAX_VALUE lifts the line limit, and "see more" turns INVISIBLE once it has been
        // used.
        assertEquals(Integer.MAX_VALUE, companyInfo.getMaxLines());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.seeMore).getVisibility());
    }

    /** The list of one materials tab. */
    private static RecyclerView list(MaterialActivity materials, Class<? extends Fragment> tab) {
        // Fragments are matched by exact class, so a subclass would not count. The first match's
        // list is returned, and no match fails the test.
        for (Fragment f : materials.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}

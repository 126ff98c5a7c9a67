/*
 * Opens the decoration-process tab and waits for its lists to fill from the test server. The test
 * then follows each entry point: the shown cover opens its long image; a stage row on each of the
 * two stage tabs opens its picture; an example opens its panorama; and the hotline icon dials.
 * Each navigation is checked through the started intent and its extras. The panorama screen is
 * also built from its intent to check its title and loaded URL.
 */
package im.lepu.stardecor.decorProcess;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.home.LongImageActivity;
import im.lepu.stardecor.home.PanoramViewActivity;
import im.lepu.stardecor.main.MainActivity;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.openTab;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The decoration-process tab: covers, process pictures by stage, the examples and the hotline. */
@RunWith(RobolectricTestRunner.class)
public class DecorProcessTabTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        close(main);
        TestServer.stop();
    }

    @Test
    public void coversStagesExamplesAndHotline() {
        main = openTab(R.id.decorTabView);
        MainActivity activity = main.get();
        RecyclerView stages = activity.findViewById(R.id.decorProcessRV);
        RecyclerView examples = activity.findViewById(R.id.recyclerView);
        // Both lists fill asynchronously. The wait ends once the stage list has an adapter and
        // three example rows are laid out.
        TestServer.await(() -> stages.getAdapter() != null && examples.getChildCount() == 3);

        // two covers: one dot each; the cover shown opens its long image
        ViewPager covers = activity.findViewById(R.id.viewPager);
        // The indicator holds one dot per cover.
        ViewGroup dots = activity.findViewById(R.id.indicator);
        assertEquals(2, dots.getChildCount());
        View shownCover = null;
        // The shown cover is found by its position: its left edge equals the pager's scroll
        // offset.
        for (int i = 0; i < covers.getChildCount(); i++) {
            if (covers.getChildAt(i).getLeft() == covers.getScrollX()) shownCover = covers.getChildAt(i);
        }
        tap(shownCover);
        Intent cover = started(activity, LongImageActivity.class);
        assertEquals("施工工艺", cover.getStringExtra("Name"));
        assertTrue(cover.getStringExtra("Image").endsWith("/images/long_blue.png"));

        // the stages: "before" first; the second tab shows the pictures of "during"
        assertEquals(2, stages.getAdapter().getItemCount());
        // On the first stage tab, row 0 opens the first stage (量房设计).
        tap(row(stages, 0));
        // Without a class, started gives the last started intent whatever its target.
        assertEquals("量房设计", started(activity).getStringExtra("Name"));
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab 1 switches the stage list to the "during" stage, where row 1 is 泥瓦工程.
        tap(tabs.getChildAt(1));
        tap(row(stages, 1));
        Intent picture = started(activity, LongImageActivity.class);
        assertEquals("泥瓦工程", picture.getStringExtra("Name"));
        assertTrue(picture.getStringExtra("Image").endsWith("/images/long_orange.png"));

        // an example opens its panorama
        tap(row(examples, 1));
        Intent example = started(activity, PanoramViewActivity.class);
        // The panorama screen is built from the intent and torn down right after its checks.
        ActivityController<PanoramViewActivity> panorama = Robolectric.buildActivity(PanoramViewActivity.class, example).setup();
        assertEquals("云栖工地", text(panorama.get(), R.id.actionTitle));
        assertEquals("https://decor.example/pano/site2.html",
                shadowOf((WebView) panorama.get().findViewById(R.id.webView)).getLastLoadedUrl());
        panorama.pause().stop().destroy();

        // The hotline icon dials 4008001234, as assertDials checks.
        tap(activity, R.id.serverOnlineIv);
        assertDials(activity, "4008001234");
    }
}

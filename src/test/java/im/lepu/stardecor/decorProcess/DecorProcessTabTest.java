package im.lepu.stardecor.decorProcess;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.home.LongImageActivity;
import im.lepu.stardecor.home.PanoramViewActivity;
import im.lepu.stardecor.main.MainActivity;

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
        if (main != null) main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.stop();
    }

    /** Starts the app, waits for the home page to store the company's hotline, and taps the tab. */
    private MainActivity openTab() {
        Context app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> PreferenceManager.getDefaultSharedPreferences(app).getString("HotLine", null) != null);
        main.get().findViewById(R.id.decorTabView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private Intent tapAndGetStarted(MainActivity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void coversStagesExamplesAndHotline() {
        MainActivity activity = openTab();
        RecyclerView stages = activity.findViewById(R.id.decorProcessRV);
        RecyclerView examples = activity.findViewById(R.id.recyclerView);
        TestServer.await(() -> stages.getAdapter() != null && examples.getChildCount() == 3);

        // two covers: one dot each; the cover shown opens its long image
        ViewPager covers = activity.findViewById(R.id.viewPager);
        ViewGroup dots = activity.findViewById(R.id.indicator);
        assertEquals(2, dots.getChildCount());
        View shownCover = null;
        for (int i = 0; i < covers.getChildCount(); i++) {
            if (covers.getChildAt(i).getLeft() == covers.getScrollX()) shownCover = covers.getChildAt(i);
        }
        Intent cover = tapAndGetStarted(activity, shownCover);
        assertEquals(LongImageActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals("施工工艺", cover.getStringExtra("Name"));
        assertTrue(cover.getStringExtra("Image").endsWith("/images/long_blue.png"));

        // the stages: "before" first; the second tab shows the pictures of "during"
        assertEquals(2, stages.getAdapter().getItemCount());
        assertEquals("量房设计", tapAndGetStarted(activity, row(stages, 0)).getStringExtra("Name"));
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picture = tapAndGetStarted(activity, row(stages, 1));
        assertEquals(LongImageActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("泥瓦工程", picture.getStringExtra("Name"));
        assertTrue(picture.getStringExtra("Image").endsWith("/images/long_orange.png"));

        // an example opens its panorama
        Intent example = tapAndGetStarted(activity, row(examples, 1));
        assertEquals(PanoramViewActivity.class.getName(), example.getComponent().getClassName());
        ActivityController<PanoramViewActivity> panorama = Robolectric.buildActivity(PanoramViewActivity.class, example).setup();
        assertEquals("云栖工地", ((TextView) panorama.get().findViewById(R.id.actionTitle)).getText().toString());
        assertEquals("https://decor.example/pano/site2.html",
                shadowOf((WebView) panorama.get().findViewById(R.id.webView)).getLastLoadedUrl());
        panorama.pause().stop().destroy();

        Intent call = tapAndGetStarted(activity, activity.findViewById(R.id.serverOnlineIv));
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }
}

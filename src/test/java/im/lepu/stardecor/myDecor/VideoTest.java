/*
 * Drives the site videos tab, top-bar index 6, against the test server: the two seeded videos are
 * listed with name and creation date, and tapping one opens its page in the web view screen titled
 * with the video's name.
 */
package im.lepu.stardecor.myDecor;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.count;
import static im.lepu.stardecor.Screens.delivered;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.myDecor.MyDecorScreens.open;
import static im.lepu.stardecor.myDecor.MyDecorScreens.tapTab;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.home.WebViewActivity;

/** The site videos tab of My decoration (VideoFragment). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private ActivityController<MyDecorActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn();
        // Opens My decoration after signing in, so the test only has to switch tabs.
        controller = open();
    }

    @After
    public void tearDown() {
        close(controller);
        TestServer.stop();
    }

    @Test
    public void videosListedAndOneOpensItsPage() {
        MyDecorActivity activity = controller.get();
        tapTab(activity, 6);
        RecyclerView list = ((VideoFragment) shown(activity)).recyclerView;
        TestServer.await(() -> count(list) == 2);
        assertEquals("水电施工直播", text(row(list, 0), R.id.videoName));
        // The expected date is formatted from the same epoch millis with the same pattern in the
        // JVM's default time zone, so the check does not depend on one fixed zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1546300800000L)),
                text(row(list, 0), R.id.createTime));
        assertEquals("泥瓦施工直播", text(row(list, 1), R.id.videoName));

        tap(row(list, 1));
        Intent start = delivered(activity, WebViewActivity.class);
        assertEquals("https://decor.example/live/2.html", start.getStringExtra("Url"));
        // The web view screen is built from the started intent, checked for its title, then driven
        // to destroyed.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, start).setup();
        assertEquals("泥瓦施工直播", text(page.get().getWindow().getDecorView(), R.id.actionTitle));
        page.pause().stop().destroy();
    }
}

/*
 * Starts the design-show screen with an id extra, as the full-view list does, and waits for the
 * first page of four rows. It checks the show and designer texts, then pages through the rows to
 * the end, including a load-more that fails while the server is stopped. It then checks the
 * panorama screen and booking, which goes to sign-in until a user is signed in. A second test
 * shows that when the first load fails, a later pull loads nothing and no adapter is ever set.
 */
package im.lepu.stardecor.design;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.home.PanoramViewActivity;
import im.lepu.stardecor.order.OrderActivity;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.footerText;
import static im.lepu.stardecor.Screens.insertions;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A full view's show: designer and show, the possible list to its end, the panorama, book. */
@RunWith(RobolectricTestRunner.class)
public class DesignShowInfoTest {

    /**
     * A field so tearDown can close the screen whatever happens in the test.
     */
    private ActivityController<DesignShowInfoActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        close(controller);
        TestServer.stop();
    }

    @Test
    public void showsTheShowLoadsPossiblesToTheEndOpensThePanoramaAndBooks() {
        // as FullViewListAdapter starts it for the first full view
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DesignShowInfoActivity.class).putExtra("id", 1);
        controller = Robolectric.buildActivity(DesignShowInfoActivity.class, start).setup();
        DesignShowInfoActivity activity = controller.get();
        RecyclerView possibles = activity.findViewById(R.id.recyclerView);
        // Four laid-out rows mean the first page has arrived.
        TestServer.await(() -> possibles.getChildCount() == 4);
        assertEquals("星河湾1栋 现代简约三居", text(activity, R.id.showName));
        assertEquals("李想", text(activity, R.id.designerName));
        assertEquals("现代简约 / 北欧", text(activity, R.id.designerStyles));
        assertTrue(text(activity, R.id.showIntroduction).startsWith("现代简约风格的三室两厅"));

        View refresh = activity.findViewById(R.id.refreshLayout);
        // The list sits two levels inside a scrolling container; loadMore scrolls that container,
        // not the list itself.
        View scroll = (View) possibles.getParent().getParent();
        // a failed load-more says so, and the next pull asks for the same page again
        TestServer.stop();
        DesignTabTest.loadMore(scroll, refresh);
        TestServer.await(() -> ShadowToast.showedToast("加载失败"));
        TestServer.start();
        // Records the list adapter's insert notifications. Going from 4 rows to 7, the single
        // entry "4+3" matches three new rows added after the first four.
        List<String> inserted = insertions(possibles);
        DesignTabTest.loadMore(scroll, refresh);
        // The adapter count is awaited first, then the laid-out rows.
        TestServer.await(() -> possibles.getAdapter().getItemCount() == 7);
        TestServer.await(() -> possibles.getChildCount() == 7);
        assertEquals("the page's rows are told as inserted", singletonList("4+3"), inserted);
        // A third pull finds no more pages: the footer says so and the count stays at 7.
        DesignTabTest.loadMore(scroll, refresh);
        TestServer.await(() -> "没有更多数据了".equals(footerText(refresh)));
        assertEquals(7, possibles.getAdapter().getItemCount());

        tap(activity, R.id.fullViewLayout);
        Intent panorama = started(activity, PanoramViewActivity.class);
        ActivityController<PanoramViewActivity> pano = Robolectric.buildActivity(PanoramViewActivity.class, panorama).setup();
        assertEquals("精彩案例", text(pano.get(), R.id.actionTitle));
        WebView web = pano.get().findViewById(R.id.webView);
        assertEquals("https://decor.example/pano/show1.html", shadowOf(web).getLastLoadedUrl());
        // The panorama's web view is set never to allow mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        pano.pause().stop().destroy();

        tap(activity, R.id.order);
        // Booking without a signed-in user opens sign-in; after signIn the same tap opens the
        // order screen.
        started(activity, LoginActivity.class);
        TestServer.signIn();
        tap(activity, R.id.order);
        started(activity, OrderActivity.class);
    }

    @Test
    public void aShowWhoseFirstLoadFailedLoadsNoMore() {
        // The server is down before the screen is built, so its first request fails.
        TestServer.stop();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DesignShowInfoActivity.class).putExtra("id", 1);
        controller = Robolectric.buildActivity(DesignShowInfoActivity.class, start).setup();
        DesignShowInfoActivity activity = controller.get();
        TestServer.await(() -> ShadowToast.showedToast("网络错误，请检查网络连接"));
        TestServer.start();
        RecyclerView possibles = activity.findViewById(R.id.recyclerView);
        View refresh = activity.findViewById(R.id.refreshLayout);
        // After the failed first load, a pull leaves the footer on its idle text and the list
        // still has no adapter.
        DesignTabTest.loadMore((View) possibles.getParent().getParent(), refresh);
        assertEquals("上拉加载更多", footerText(refresh));
        assertNull(possibles.getAdapter());
    }
}

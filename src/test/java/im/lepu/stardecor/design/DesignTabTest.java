/*
 * Tests the design tab of the main screen, which holds two pages: full views and effect pictures.
 * Each page is a grid inside a pull-to-refresh layout. The tests page each grid to its end,
 * refresh it back to its first page, and open its items. They also cover recovery after a stopped
 * or refusing server, a rebuilt tab view, online ordering that needs sign-in, and the call button.
 * The helpers find a page's grid among the shown tab fragment's child fragments, and make drags
 * from raw touch events. loadMore and drag are package-visible and are reused by
 * DesignShowInfoTest.
 */
package im.lepu.stardecor.design;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.main.MainActivity;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.order.OrderActivity;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.footerText;
import static im.lepu.stardecor.Screens.headerText;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.openHome;
import static im.lepu.stardecor.Screens.openTab;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The design tab: full views and effect pictures page by page, refresh, their screens; order online; call. */
@RunWith(RobolectricTestRunner.class)
public class DesignTabTest {

    /**
     * A field so tearDown can close the main screen whatever happens in the test.
     */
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

    /** Starts the app, waits for the home page to store the company's settings, and taps the design tab. */
    private MainActivity openDesignTab() {
        main = openTab(R.id.designTabView);
        return main.get();
    }

    /** The grid of the design tab's page as it stands (null before its view is made). */
    private static RecyclerView list(MainActivity activity, Class<? extends Fragment> page) {
        // Looks through the child fragments of the fragment the main screen shows; only a child of
        // the given class that already has a view yields a grid.
        for (Fragment child : ((Fragment) shown(activity)).getChildFragmentManager().getFragments()) {
            if (page.isInstance(child) && child.getView() != null) return child.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    /** The grid of the design tab's page, once it shows its first page. */
    private static RecyclerView grid(MainActivity activity, Class<? extends Fragment> page) {
        // Polls until the grid exists and its adapter has rows, then looks it up once more to
        // return it.
        TestServer.await(() -> {
            RecyclerView grid = list(activity, page);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
        });
        return list(activity, page);
    }

    /** Taps the design tab's own tab at this position (0 full views, 1 effect pictures). */
    private static void tapPage(MainActivity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.designTabLayout);
        // The tab strip's first child holds one view per tab, in order.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    /** A drag over the view by dy pixels (negative: up), as a finger makes it. */
    static void drag(View view, int dy) {
        // All four events share the down time t and are spaced 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A short first step of 30 px in the drag's direction comes before the full move. With dy
        // = -400, y goes to y - 30, then y - 400.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Integer.signum(dy) * 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Scrolls the list to its end as a user does, then pulls up for more. */
    static void loadMore(View list, View refreshLayout) {
        // Scrolling by 100 000 px overshoots any list here, so it stops at the end; the upward
        // drag then asks for more.
        list.scrollBy(0, 100_000);
        idle();
        drag(refreshLayout, -400);
    }

    /** Whether the row is on the screen after the user scrolls to the end. */
    static boolean showsAtTheEnd(RecyclerView list, int position) {
        // A position counts as shown only if it has a bound view holder after the scroll to the
        // end.
        list.scrollBy(0, 100_000);
        idle();
        return list.findViewHolderForAdapterPosition(position) != null;
    }

    @Test
    public void fullViewsLoadToTheEndRefreshAndOpenAShow() {
        MainActivity activity = openDesignTab();
        RecyclerView fullViews = grid(activity, FullViewFragment.class);
        // The first page holds 6 full views; one load-more brings 2 more, for 8, after which the
        // footer reports no more data.
        assertEquals(6, fullViews.getAdapter().getItemCount());

        loadMore(fullViews, (View) fullViews.getParent());
        TestServer.await(() -> fullViews.getAdapter().getItemCount() == 8);
        assertTrue("the loaded page shows", showsAtTheEnd(fullViews, 7));
        assertEquals("没有更多数据了", footerText((View) fullViews.getParent()));

        // The grid returns to the top before the downward pull, so the pull refreshes instead of
        // scrolling.
        fullViews.scrollBy(0, -100_000);
        drag((View) fullViews.getParent(), 400);
        // A refresh replaces the list with the first page: back to 6 rows, with the footer on its
        // idle text.
        TestServer.await(() -> fullViews.getAdapter().getItemCount() == 6);
        assertEquals("上拉加载更多", footerText((View) fullViews.getParent()));

        // The item at position 1 starts the show screen with id 2.
        tap(fullViews.findViewHolderForAdapterPosition(1).itemView);
        Intent show = started(activity, DesignShowInfoActivity.class);
        assertEquals(2, show.getIntExtra("id", -1));
    }

    @Test
    public void effectPicturesLoadToTheEndAndOpenThePreview() {
        MainActivity activity = openDesignTab();
        TabLayout tabs = activity.findViewById(R.id.designTabLayout);
        View effectTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        // The second tab is checked by its label before it is tapped.
        assertEquals("效果图", text(effectTab, R.id.tabName));
        tap(effectTab);
        RecyclerView effects = grid(activity, EffectListFragment.class);
        assertEquals(6, effects.getAdapter().getItemCount());

        loadMore(effects, (View) effects.getParent());
        // The effect pictures' second page adds one item, for 7.
        TestServer.await(() -> effects.getAdapter().getItemCount() == 7);
        assertTrue("the loaded page shows", showsAtTheEnd(effects, 6));
        assertEquals("没有更多数据了", footerText((View) effects.getParent()));
        effects.scrollBy(0, -100_000);
        drag((View) effects.getParent(), 400);
        TestServer.await(() -> effects.getAdapter().getItemCount() == 6);
        assertEquals("上拉加载更多", footerText((View) effects.getParent()));

        tap(effects.findViewHolderForAdapterPosition(0).itemView);
        Intent preview = started(activity, PhotoPreviewActivity.class);
        // Item 0 opens the preview with two images, the second ending in red.png. The preview
        // titles itself 1/2 and shows its confirm button.
        ArrayList<ImageBean> images = preview.getParcelableArrayListExtra("Images");
        assertEquals(2, images.size());
        assertTrue(images.get(1).getUrl().endsWith("/images/red.png"));
        ActivityController<PhotoPreviewActivity> photos = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup();
        assertEquals("1/2", text(photos.get(), R.id.actionTitle));
        assertEquals(View.VISIBLE, photos.get().findViewById(R.id.confirmTv).getVisibility());
        photos.pause().stop().destroy();
    }

    @Test
    public void listsWhoseFirstLoadFailedFillOnARefresh() {
        main = openHome();
        // The server stops after the home page has loaded but before the design tab opens, so the
        // tab's first loads fail.
        TestServer.stop();
        tap(main.get(), R.id.designTabView);
        TestServer.await(() -> ShadowToast.showedToast("网络错误，请检查网络连接"));
        TestServer.start();
        for (Class<? extends Fragment> page : Arrays.asList(FullViewFragment.class, EffectListFragment.class)) {
            // Tapping each page first makes its fragment view exist before list looks for it.
            tapPage(main.get(), page == FullViewFragment.class ? 0 : 1);
            RecyclerView list = list(main.get(), page);
            // A pull-down on the page with no data asks for the first page again, which now
            // returns 6 rows.
            drag((View) list.getParent(), 400);
            TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        }
    }

    @Test
    public void aRefusedRefreshOrLoadMoreEndsItsIndicatorAndTheNextPullAsksForThatPageAgain() throws IOException {
        MainActivity activity = openDesignTab();
        for (Class<? extends Fragment> page : Arrays.asList(FullViewFragment.class, EffectListFragment.class)) {
            tapPage(activity, page == FullViewFragment.class ? 0 : 1);
            RecyclerView list = grid(activity, page);
            View refresh = (View) list.getParent();
            // the company's server refuses for a while
            HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            refusing.createContext("/", exchange -> {
                byte[] answer = "{\"returnValue\":1,\"errMsg\":\"服务器维护中\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
            refusing.start();
            // Points the app at the refusing server; the finally block restores the test server's
            // address even if a wait fails.
            ServiceManager.setBaseUrl("http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            try {
                drag(refresh, 400);
                // A refused refresh toasts the server's message and ends with the header showing
                // 刷新完成.
                TestServer.await(() -> ShadowToast.showedToast("服务器维护中") && "刷新完成".equals(headerText(refresh)));
                loadMore(list, refresh);
                // A refused load-more ends with the footer showing 加载完成, not the no-more text.
                TestServer.await(() -> "加载完成".equals(footerText(refresh)));
            } finally {
                refusing.stop(0);
                ServiceManager.setBaseUrl("http://127.0.0.1:" + TestServer.get().getPort() + "/");
            }
            // Against the test server again, the pull asks for the same second page, giving 8 full
            // views or 7 effect pictures.
            loadMore(list, refresh);
            TestServer.await(() -> list.getAdapter().getItemCount() > 6);
            assertEquals(page == FullViewFragment.class ? 8 : 7, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRebuiltDesignTabKeepsItsTwoTabsAndStartsAgainFromTheFirstPage() {
        MainActivity activity = openDesignTab();
        RecyclerView fullViews = grid(activity, FullViewFragment.class);
        loadMore(fullViews, (View) fullViews.getParent());
        TestServer.await(() -> fullViews.getAdapter().getItemCount() == 8);

        // the tab's view is taken down and built again while the fragment lives on
        Fragment design = shown(activity);
        // Detaching and attaching again destroys and rebuilds the tab fragment's view while
        // keeping the fragment; commitNow applies each step before the next.
        activity.getSupportFragmentManager().beginTransaction().detach(design).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(design).commitNow();
        TabLayout tabs = activity.findViewById(R.id.designTabLayout);
        // The rebuilt view still has exactly two tabs, with the second labelled 效果图.
        assertEquals(2, tabs.getTabCount());
        assertEquals("效果图", text(((ViewGroup) tabs.getChildAt(0)).getChildAt(1), R.id.tabName));
        RecyclerView rebuilt = grid(activity, FullViewFragment.class);
        // The rebuilt grid is a new view, and it starts again from the first page of 6.
        assertNotSame(fullViews, rebuilt);
        assertEquals(6, rebuilt.getAdapter().getItemCount());
    }

    @Test
    public void orderOnlineAsksForSignInFirstAndCallDials() {
        MainActivity activity = openDesignTab();
        // Ordering online without a signed-in user opens sign-in; after signIn the same tap opens
        // the order screen.
        tap(activity, R.id.orderOnline);
        started(activity, LoginActivity.class);
        TestServer.signIn();
        tap(activity, R.id.orderOnline);
        started(activity, OrderActivity.class);

        // The action bar's right button dials the hotline.
        tap(activity, R.id.actionRight);
        assertDials(activity, "4008001234");
    }
}

package im.lepu.stardecor.design;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.main.MainActivity;
import im.lepu.stardecor.order.OrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The design tab: full views and effect pictures page by page, refresh, their screens; order online; call. */
@RunWith(RobolectricTestRunner.class)
public class DesignTabTest {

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

    /** Starts the app, waits for the home page to store the company's settings, and taps the design tab. */
    private MainActivity openTab() {
        Context app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> PreferenceManager.getDefaultSharedPreferences(app).getString("HotLine", null) != null);
        main.get().findViewById(R.id.designTabView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** The grid of the design tab's page, once it shows its first page. */
    private static RecyclerView grid(MainActivity activity, Class<? extends Fragment> page) {
        Fragment design = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        RecyclerView[] grid = new RecyclerView[1];
        TestServer.await(() -> {
            for (Fragment child : design.getChildFragmentManager().getFragments()) {
                if (page.isInstance(child) && child.getView() != null) grid[0] = child.getView().findViewById(R.id.recyclerView);
            }
            
            return grid[0] != null && grid[0].getAdapter() != null;
        });
        return grid[0];
    }

    /** A drag over the view by dy pixels (negative: up), as a finger makes it. */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Integer.signum(dy) * 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end as a user does, then pulls up for more. */
    static void loadMore(View list, View refreshLayout) {
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refreshLayout, -400);
    }

    /** What the refresh layout's footer says. */
    static String footerText(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsFooter) return ((TextView) layout.getChildAt(i)).getText().toString();
        }
        return null;
    }

    /** Whether the row is on the screen after the user scrolls to the end. */
    static boolean showsAtTheEnd(RecyclerView list, int position) {
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position) != null;
    }

    private Intent tap(MainActivity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fullViewsLoadToTheEndRefreshAndOpenAShow() {
        MainActivity activity = openTab();
        RecyclerView fullViews = grid(activity, FullViewFragment.class);
        assertEquals(6, fullViews.getAdapter().getItemCount());

        loadMore(fullViews, (View) fullViews.getParent());
        TestServer.await(() -> fullViews.getAdapter().getItemCount() == 8);
        assertTrue("the loaded page shows", showsAtTheEnd(fullViews, 7));
        assertEquals("没有更多数据了", footerText((View) fullViews.getParent()));

        fullViews.scrollBy(0, -100_000);
        drag((View) fullViews.getParent(), 400);
        TestServer.await(() -> fullViews.getAdapter().getItemCount() == 6);
        assertEquals("上拉加载更多", footerText((View) fullViews.getParent()));

        Intent show = tap(activity, fullViews.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(DesignShowInfoActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(2, show.getIntExtra("id", -1));
    }

    @Test
    public void effectPicturesLoadToTheEndAndOpenThePreview() {
        MainActivity activity = openTab();
        TabLayout tabs = activity.findViewById(R.id.designTabLayout);
        View effectTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        assertEquals("效果图", ((TextView) effectTab.findViewById(R.id.tabName)).getText().toString());
        effectTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView effects = grid(activity, EffectListFragment.class);
        assertEquals(6, effects.getAdapter().getItemCount());

        loadMore(effects, (View) effects.getParent());
        TestServer.await(() -> effects.getAdapter().getItemCount() == 7);
        assertTrue("the loaded page shows", showsAtTheEnd(effects, 6));
        assertEquals("没有更多数据了", footerText((View) effects.getParent()));
        effects.scrollBy(0, -100_000);
        drag((View) effects.getParent(), 400);
        TestServer.await(() -> effects.getAdapter().getItemCount() == 6);
        assertEquals("上拉加载更多", footerText((View) effects.getParent()));

        Intent preview = tap(activity, effects.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<ImageBean> images = preview.getParcelableArrayListExtra("Images");
        assertEquals(2, images.size());
        assertTrue(images.get(1).getUrl().endsWith("/images/red.png"));
        ActivityController<PhotoPreviewActivity> photos = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup();
        assertEquals("1/2", ((TextView) photos.get().findViewById(R.id.actionTitle)).getText().toString());
        assertEquals(View.VISIBLE, photos.get().findViewById(R.id.confirmTv).getVisibility());
        photos.pause().stop().destroy();
    }

    @Test
    public void orderOnlineAsksForSignInFirstAndCallDials() {
        MainActivity activity = openTab();
        assertEquals(LoginActivity.class.getName(),
                tap(activity, activity.findViewById(R.id.orderOnline)).getComponent().getClassName());
        TestServer.signIn();
        assertEquals(OrderActivity.class.getName(),
                tap(activity, activity.findViewById(R.id.orderOnline)).getComponent().getClassName());

        Intent call = tap(activity, activity.findViewById(R.id.actionRight));
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }
}

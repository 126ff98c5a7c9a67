/*
 * Drives the house-analysis screen against TestServer. setUp opens the home screen and taps its
 * banner. It checks that the started intent carries id 1, shows HouseInfoActivity with that
 * intent, and waits until the house name and the first four rows of the possible list have
 * arrived. Each test then works on the shared house and possible fields, and starts a load-more
 * only through pullUpAtTheEnd, which sends a scroll followed by an upward drag to the
 * SmartRefreshLayout. tearDown lets pending work finish before it closes the main controller and
 * stops the server.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.design.DesignShowInfoActivity;
import im.lepu.stardecor.main.MainActivity;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.footerText;
import static im.lepu.stardecor.Screens.insertions;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.openHome;
import static im.lepu.stardecor.Screens.show;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

/** The housing analysis: the house's details and the "possible" list paged by load-more. */
@RunWith(RobolectricTestRunner.class)
public class HouseInfoTest {

    /**
     * main is kept so tearDown can close MainActivity; house and possible are set in setUp and
     * read by every test and helper.
     */
    private ActivityController<MainActivity> main;
    private HouseInfoActivity house;
    private RecyclerView possible;

    @Before
    public void setUp() {
        TestServer.start();
        main = openHome();
        tap(main.get(), R.id.hxalBanner);
        // The id extra is read with a default of -1, so a missing extra fails the check instead of
        // matching.
        Intent intent = started(main.get(), HouseInfoActivity.class);
        assertEquals(1, intent.getIntExtra("id", -1));
        house = show(HouseInfoActivity.class, intent);
        possible = house.findViewById(R.id.recyclerView);
        // Both conditions must hold, so the details request and the first page of the list have
        // both been answered; four rows is the first page that the later counts build on (4, then
        // 8).
        TestServer.await(() -> "星河湾".equals(text(house, R.id.houseName)) && possible.getChildCount() == 4);
    }

    @After
    public void tearDown() {
        idle();
        close(main);
        TestServer.stop();
    }

    @Test
    public void showsTheHouseAndItsPossibleListLoadingMoreToTheEnd() {
        assertEquals("户型:  三室两厅", text(house, R.id.houseType));
        assertEquals("装修情况:  毛坯", text(house, R.id.decorate));
        assertEquals("面积:  128㎡", text(house, R.id.area));
        assertEquals("位置:  杭州市西湖区", text(house, R.id.place));
        assertEquals("南北通透，客厅偏暗，厨房狭长。", text(house, R.id.beforeContent));
        assertEquals("地铁2号线旁，周边配套成熟。", text(house, R.id.projectLocationInfo));
        RecyclerView types = house.findViewById(R.id.typeDetailRV);
        assertEquals(2, types.getChildCount());
        View kitchen = types.getChildAt(1);
        assertEquals("厨房", text(kitchen, R.id.typeName));
        RecyclerView kitchenRows = kitchen.findViewById(R.id.houseImgRV);
        assertEquals(2, kitchenRows.getChildCount());
        assertEquals("吊柜到顶", text(kitchenRows.getChildAt(1), R.id.houseContent));

        // inserted collects the insertions that possible's adapter reports from here on, and is
        // checked after the second page arrives.
        List<String> inserted = insertions(possible);
        pullUpAtTheEnd();
        // The second page takes the list from 4 rows to 8; name(7) reads the last of them.
        TestServer.await(() -> possible.getChildCount() == 8);
        assertEquals("星河湾8栋 地中海三居", name(7));
        // Exactly one recorded entry, for the four new rows after the first four, shows the page
        // was added as one insertion.
        assertEquals("the page's rows are told as inserted", singletonList("4+4"), inserted);
        // A further pull finds no more rows: the footer switches to its no-more-data text and the
        // count stays at 8.
        pullUpAtTheEnd();
        TestServer.await(() -> "没有更多数据了".equals(footerText(house.findViewById(R.id.refreshLayout))));
        assertEquals(8, possible.getChildCount());

        // Tapping the row at position 2 must open the design detail screen with that row's id, 3.
        tap(possible.getChildAt(2));
        assertEquals(3, started(house, DesignShowInfoActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void aFailedLoadMoreSaysSoAndTheNextAsksForTheSamePage() {
        // With the server down, the load-more request fails, a failure toast shows and the list
        // keeps its 4 rows.
        TestServer.stop();
        pullUpAtTheEnd();
        TestServer.await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, possible.getChildCount());
        // Once the server is back, the next pull fetches the same second page: position 4 holds
        // the fifth design, so the failed request did not move the page on.
        TestServer.start();
        pullUpAtTheEnd();
        TestServer.await(() -> possible.getChildCount() == 8);
        assertEquals("星河湾5栋 日式三居", name(4));
    }

    @Test
    public void aHouseWhoseListFailedToLoadLoadsNoMore() {
        // The server is stopped before a new HouseInfoActivity for id 1 is shown, so its first
        // load fails with the network-error toast; house now points at this new screen for
        // pullUpAtTheEnd and tearDown.
        TestServer.stop();
        house = show(HouseInfoActivity.class, new Intent(house, HouseInfoActivity.class).putExtra("id", 1));
        TestServer.await(() -> ShadowToast.showedToast("网络错误，请检查网络连接"));
        TestServer.start();
        pullUpAtTheEnd();
        // Even with the server back, the footer keeps its idle pull-up text: a screen whose list
        // never loaded does not start a load-more.
        assertEquals("上拉加载更多", footerText(house.findViewById(R.id.refreshLayout)));
    }

    /**
     * Reads the designer-name text from the row view at that child index of possible.
     */
    private String name(int position) {
        return text(possible.getChildAt(position), R.id.designerName);
    }

    /** The user scrolls the page to its end and drags it further up, then lets go. */
    private void pullUpAtTheEnd() {
        // The refresh layout's first child must be the NestedScrollView that holds the whole page;
        // scrolling it by its content's height puts it at the bottom, so the upward drag is taken
        // as a load-more pull.
        SmartRefreshLayout refresh = house.findViewById(R.id.refreshLayout);
        NestedScrollView scroll = (NestedScrollView) refresh.getChildAt(0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Every event shares the down time t; each later event's time is counted from it.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at the horizontal middle, 10 px above the bottom edge of the
        // refresh layout.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms and 40 px apart, drag the finger 400 px up over 100 ms.
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        // The finger lifts at the last move's position, y - 400, 20 ms later, which releases the
        // drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        // idle lets the layout's animation and the load request's callbacks run before the caller
        // checks the result.
        idle();
    }
}

package im.lepu.stardecor.design;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.home.PanoramViewActivity;
import im.lepu.stardecor.order.OrderActivity;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.footerText;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A full view's show: designer and show, the possible list to its end, the panorama, book. */
@RunWith(RobolectricTestRunner.class)
public class DesignShowInfoTest {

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
        TestServer.await(() -> possibles.getChildCount() == 4);
        assertEquals("星河湾1栋 现代简约三居", text(activity, R.id.showName));
        assertEquals("李想", text(activity, R.id.designerName));
        assertEquals("现代简约 / 北欧", text(activity, R.id.designerStyles));
        assertTrue(text(activity, R.id.showIntroduction).startsWith("现代简约风格的三室两厅"));

        View refresh = activity.findViewById(R.id.refreshLayout);
        View scroll = (View) possibles.getParent().getParent();
        // a failed load-more says so, and the next pull asks for the same page again
        TestServer.stop();
        DesignTabTest.loadMore(scroll, refresh);
        TestServer.await(() -> ShadowToast.showedToast("加载失败"));
        TestServer.start();
        DesignTabTest.loadMore(scroll, refresh);
        TestServer.await(() -> possibles.getAdapter().getItemCount() == 7);
        TestServer.await(() -> possibles.getChildCount() == 7);
        DesignTabTest.loadMore(scroll, refresh);
        TestServer.await(() -> "没有更多数据了".equals(footerText(refresh)));
        assertEquals(7, possibles.getAdapter().getItemCount());

        tap(activity, R.id.fullViewLayout);
        Intent panorama = started(activity, PanoramViewActivity.class);
        ActivityController<PanoramViewActivity> pano = Robolectric.buildActivity(PanoramViewActivity.class, panorama).setup();
        assertEquals("精彩案例", text(pano.get(), R.id.actionTitle));
        assertEquals("https://decor.example/pano/show1.html",
                shadowOf((WebView) pano.get().findViewById(R.id.webView)).getLastLoadedUrl());
        pano.pause().stop().destroy();

        tap(activity, R.id.order);
        started(activity, LoginActivity.class);
        TestServer.signIn();
        tap(activity, R.id.order);
        started(activity, OrderActivity.class);
    }
}

/*
 * Drives the home page against the local test server. The tests cover the index texts and
 * server-supplied images, the eight-second banner rotation with its dots, and a one-banner variant
 * served by a second local server from an edited copy of the stub data. They also cover the banner
 * detail, calling the company, the egg web page, the quote and buy-together screens, tiles tapped
 * before the index arrives, and leaving long-image screens while their downloads hang. tearDown
 * idles, closes the home activity and stops both servers. The last test routes RxJava's
 * undeliverable errors into a list and expects it to stay empty.
 */
package im.lepu.stardecor.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.main.MainActivity;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.order.OrderActivity;
import im.lepu.stardecor.server.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.follow;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.launch;
import static im.lepu.stardecor.Screens.openHome;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.home.HomeScreen.awaitLongImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, its banners, the company's phone, the egg, the free quote, buy together. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Gives the one-banner test a fresh data directory, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> main;
    /**
     * Set only by the one-banner test; tearDown stops it only when it is non-null.
     */
    private StandInServer oneBannerServer;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        idle();
        close(main);
        if (oneBannerServer != null) oneBannerServer.stop();
        TestServer.stop();
    }

    @Test
    public void showsTheIndexWithBannersTurningEveryEightSeconds() {
        main = openHome();
        MainActivity home = main.get();
        assertEquals("装修热线:4008001234", text(home, R.id.decorHotLine));
        assertEquals("公司地址:杭州市西湖区文三路100号", text(home, R.id.companyAddress));
        assertEquals("德系精工", text(home, R.id.germanSeikoTv));
        assertEquals("公司介绍", text(home, R.id.companyIntroTv));
        assertEquals("品牌主材", text(home, R.id.decorKnowledgeTv));
        assertEquals("我的装修", text(home, R.id.myDecorTv));
        assertEquals("户型解析", text(home, R.id.hxalTitle));
        assertEquals("星河湾三室两厅 128㎡", text(home, R.id.hxalSubTitle));
        assertEquals("砸金蛋", text(home, R.id.eggTitle));
        assertEquals("签约即可参加，赢取家电大礼", text(home, R.id.eggContent));
        RecyclerView recommendations = home.findViewById(R.id.recommendRV);
        // Two recommendation rows are laid out, and the second one is identified by its title.
        assertEquals(2, recommendations.getChildCount());
        assertEquals("旧房翻新", text(recommendations.getChildAt(1), R.id.recommendTitle));
        // the logo, the tiles' icons, the service images, the analysis and egg pictures arrive from the server
        int[] images = {R.id.logo, R.id.germanSeikoIv, R.id.companyIntroIv, R.id.decorKnowledgeIv, R.id.myDecorIv,
                R.id.findDesignerIv, R.id.projectManagerIv, R.id.price, R.id.design, R.id.hxalBanner, R.id.eggImg};
        // Polls until every listed image view has a drawable. A single null drawable makes the
        // lambda return false, so the wait continues.
        TestServer.await(() -> {
            for (int id : images) if (((ImageView) home.findViewById(id)).getDrawable() == null) return false;
            return true;
        });

        ViewPager pager = home.findViewById(R.id.viewPager);
        ViewGroup dots = home.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        // Two dots for the two banners in the stub index, with the first one lit at start.
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // the banners turn every 8 s, the lit dot following (the endless pager's page modulo the two banners)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // A second rotation reaches item 2 instead of wrapping back to 0, yet dot 0 is lit again,
        // because 2 mod 2 = 0.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());
    }

    @Test
    public void oneBannerShowsNoDotsAndStaysPut() throws Exception {
        Path data = folder.newFolder("server").toPath();
        // Reads the shared stub data so that only the banner list differs from the default
        // server's content.
        JsonObject content = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs", "server", "data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Removing the entry at index 1 of index.advert leaves exactly one banner.
        content.getAsJsonObject("index").getAsJsonArray("advert").remove(1);
        Files.write(data.resolve("data.json"), content.toString().getBytes(StandardCharsets.UTF_8));
        // The port is read back from the server, not fixed, when the base URL is built.
        oneBannerServer = new StandInServer(data).start(0);
        // The app's client must point at this server before the home screen opens, because the
        // index is loaded while the screen starts.
        ServiceManager.setBaseUrl("http://127.0.0.1:" + oneBannerServer.getPort() + "/");

        main = openHome();
        View dots = main.get().findViewById(R.id.indicator);
        // With a single banner the indicator is INVISIBLE rather than GONE, so it still takes its
        // place in the layout.
        assertEquals(View.INVISIBLE, dots.getVisibility());
        // 16 s would be two rotations with two banners; with one banner the pager must stay at
        // item 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aBannerOpensItsDetailToCallOrBook() {
        main = openHome();
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        TestServer.await(() -> pager.getChildCount() > 0);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's horizontal scroll.
            // When neighbouring pages are also laid out, only the current page matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = pager.getChildAt(i);
        }
        tap(shown);

        // Peeking leaves the intent queued, so follow can still open the detail screen from it.
        Intent intent = shadowOf(main.get()).peekNextStartedActivity();
        assertTrue(intent.getStringExtra("Image").endsWith("/images/long_blue.png"));
        BannerDetailActivity detail = follow(main.get(), BannerDetailActivity.class);
        awaitLongImage(detail);
        // The detail screen's logo loads separately from the long image, so it gets its own wait.
        TestServer.await(() -> ((ImageView) detail.findViewById(R.id.logo)).getDrawable() != null);
        tap(detail, R.id.telIv);
        assertDials(detail, "4008001234");
        tap(detail, R.id.goToOrderBtn);
        started(detail, OrderActivity.class);
    }

    @Test
    public void callsTheCompanyFromTwoPlaces() {
        main = openHome();
        tap(main.get(), R.id.serverOnlineIv);
        assertDials(main.get(), "4008001234");
        tap(main.get(), R.id.home_tel_layout);
        assertDials(main.get(), "4008001234");
    }

    @Test
    public void theEggOpensItsWebPage() {
        main = openHome();
        tap(main.get(), R.id.eggLayout);
        WebViewActivity page = follow(main.get(), WebViewActivity.class);
        assertEquals("http://decor.example/xs/activities.jsp?companyCode=stardecor&eggId=7",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theFreeOfferOpensTheQuote() {
        main = openHome();
        tap(main.get(), R.id.design);
        QuoteActivity quote = follow(main.get(), QuoteActivity.class);
        awaitLongImage(quote);
        assertEquals("免费报价", text(quote, R.id.actionTitle));
    }

    @Test
    public void buyTogetherOpensItsDetail() {
        main = openHome();
        tap(main.get(), R.id.buyTogether);
        BuyTogetherActivity buyTogether = follow(main.get(), BuyTogetherActivity.class);
        awaitLongImage(buyTogether);
        tap(buyTogether, R.id.topLayout);
        BuyTogetherDetailActivity detail = follow(buyTogether, BuyTogetherDetailActivity.class);
        awaitLongImage(detail);
    }

    @Test
    public void tilesThatNeedTheIndexDoNothingUntilItArrives() {
        // The server is stopped before launch so the index request fails. The network-error toast
        // marks that this failure has been handled before the taps.
        TestServer.stop();
        main = launch();
        TestServer.await(() -> ShadowToast.showedToast("网络错误，请检查网络连接"));
        // Each listed tile depends on index data. Tapping all of them while the index is missing
        // must start no activity.
        for (int tile : new int[]{R.id.germanSeikoLayout, R.id.companyIntroLayout, R.id.findDesignerIv, R.id.serverOnlineIv,
                R.id.projectManagerIv, R.id.home_tel_layout, R.id.price}) {
            tap(main.get(), tile);
        }
        // getNextStartedActivity returns null when no activity was started by any of the taps.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void leavingALongImageWhileItDownloadsEndsItQuietly() throws Exception {
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // RxJava hands errors that no subscriber can receive to this handler. Collecting them lets
        // the test see whether tearing screens down mid-download raises any.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        List<Socket> requests = new ArrayList<>();
        // a server that takes the picture requests and never answers them
        try (ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            String pictures = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
            // With a 20 ms timeout, an accept with no waiting request fails quickly with an
            // IOException, which lets the wait below poll.
            stalled.setSoTimeout(20);
            leaveWhileItsPictureLoads(stalled, requests, BannerDetailActivity.class, new Intent().putExtra("Image", pictures + "banner.png"));
            leaveWhileItsPictureLoads(stalled, requests, CompanyIntroActivity.class, new Intent().putExtra("bigImage", pictures + "intro.png"));
            leaveWhileItsPictureLoads(stalled, requests, MaterialInfoActivity.class,
                    new Intent().putExtra("Material", "{\"detailImage\":\"" + pictures + "material.png\"}"));
            leaveWhileItsPictureLoads(stalled, requests, LongImageActivity.class, new Intent().putExtra("Image", pictures + "long.png"));
            // Leaves time for late errors from the destroyed screens to reach the handler before
            // the sockets close.
            Thread.sleep(300);
        } finally {
            // Runs even if a step fails, so the held sockets are released and RxJava's default
            // error handling is restored for later tests.
            for (Socket request : requests) request.close();
            RxJavaPlugins.reset();
        }
        // Comparing against an empty list puts any collected errors into the failure message.
        assertEquals(new ArrayList<Throwable>(), undelivered);
    }

    /** Opens the screen, waits until its picture is asked for, and leaves it. */
    private static void leaveWhileItsPictureLoads(ServerSocket pictures, List<Socket> requests, Class<? extends Activity> screen,
                                                  Intent extras) {
        // The extras intent is given the screen's class explicitly. setup takes the activity
        // through create, start and resume, which starts its picture request.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        TestServer.await(() -> {
            try {
                // accept succeeds only once the screen has asked for its picture. The socket is
                // stored so the request stays open until the finally block of the caller.
                return requests.add(pictures.accept());
            } catch (IOException e) {
                return false;
            }
        });
        // The lifecycle is wound back down in order while the request is still unanswered, which
        // is the case under test.
        controller.pause().stop().destroy();
    }
}

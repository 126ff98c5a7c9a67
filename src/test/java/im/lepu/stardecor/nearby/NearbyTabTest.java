/*
 * Robolectric tests of the nearby tab, run against TestServer, which setUp starts and tearDown
 * stops after closing the main activity. The first test grants fine location, plants a GPS fix,
 * and opens the tab. It waits for three titled marker views on the map and checks that the first
 * sits at the map's centre. Tapping that marker opens the site page, and the test follows it on to
 * the visit booking. Last, it taps the service icon and checks that a number is dialled. The
 * second test turns location off and denies the permission, then expects two toasts and no
 * markers.
 */
package im.lepu.stardecor.nearby;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.home.WebViewWithOrderActivity;
import im.lepu.stardecor.main.MainActivity;
import im.lepu.stardecor.order.OrderActivity;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.openTab;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby tab: the sites near the device as markers on the map, a site's page and its visit booking. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests set the GPS fix and the location switch on this manager's shadow.
     */
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * openNearbyTab sets this field, and tearDown closes it.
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

    /** Starts the app, waits for the home page to store the company's settings, and taps the nearby tab. */
    private MainActivity openNearbyTab() {
        main = openTab(R.id.siteTabView);
        return main.get();
    }

    /** The marker views on the map, by the title their icon shows. */
    private static List<View> markers(ViewGroup map) {
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // findViewById also matches the view itself. A child counts only if it holds an
            // R.id.title view, so red-dot markers without an icon, and any other children, are
            // left out.
            if (map.getChildAt(i).findViewById(R.id.title) != null) markers.add(map.getChildAt(i));
        }
        return markers;
    }

    private static String title(View marker) {
        return text(marker, R.id.title);
    }

    @Test
    public void sitesNearTheDeviceShowAsMarkersAndOneOpensItsPageAndVisitBooking() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the device stands at the first site
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2801);
        here.setLongitude(120.1602);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity activity = openNearbyTab();
        ViewGroup map = activity.findViewById(R.id.mapView);
        // The markers come from the server after the tab opens, so the test waits until all three
        // are on the map.
        TestServer.await(() -> markers(map).size() == 3);
        View site = markers(map).get(0);
        assertEquals("星河湾 3栋 1201", title(site));
        // centred on the device: the marker standing there has its foot at the map's centre
        assertEquals(map.getWidth() / 2f, (site.getLeft() + site.getRight()) / 2f, 1);
        assertEquals(map.getHeight() / 2f, site.getBottom(), 1);

        site.performClick();
        // Robolectric does not launch started activities, so the test builds
        // WebViewWithOrderActivity itself from the intent the click sent.
        Intent page = started(activity, WebViewWithOrderActivity.class);
        ActivityController<WebViewWithOrderActivity> web = Robolectric.buildActivity(WebViewWithOrderActivity.class, page).setup();
        assertEquals("在线工地", text(web.get(), R.id.actionTitle));
        assertEquals("工地参观", text(web.get(), R.id.freeDesignTv));
        WebView webView = web.get().findViewById(R.id.webView);
        // The page URL carries the company code and the id of the tapped site, 11.
        assertEquals("https://app.example/xs/ProjectDetails.jsp?companyCode=stardecor&nearSiteId=11",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // The user is signed in before goToOrder is tapped, and the test then expects
        // OrderActivity to be started.
        TestServer.signIn();
        web.get().findViewById(R.id.goToOrder).performClick();
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class,
                started(web.get(), OrderActivity.class)).setup();
        assertEquals("工地参观", text(order.get(), R.id.title));
        // The booking screen is torn down first, then the site page, before the test goes back to
        // the main activity.
        order.pause().stop().destroy();
        web.pause().stop().destroy();

        // idle runs the main looper's pending tasks before the service icon is tapped.
        idle();
        activity.findViewById(R.id.serverOnlineIv).performClick();
        assertDials(activity, "4008001234");
    }

    @Test
    public void withoutPermissionAndWithLocationOffItTellsTheUser() {
        // Location is off and, unlike the first test, no permission is granted, so opening the tab
        // shows the location-off toast and asks for fine location.
        shadowOf(locationManager).setLocationEnabled(false);
        MainActivity activity = openNearbyTab();
        assertTrue(ShadowToast.showedToast("请开启定位功能来获取当前位置"));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The test answers the tab's own request code with a denial, as the system dialog would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(ShadowToast.showedToast("需要获取当前位置的权限"));
        // Without a fix no sites are loaded, so not one titled marker is on the map.
        assertEquals(0, markers(activity.findViewById(R.id.mapView)).size());
    }
}

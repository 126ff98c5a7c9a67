/*
 * Checks the address map screen reached from the home address row. The test waits until the map
 * view shows the marker titled with the company address, then clicks that marker three times as
 * navigation packages are added. With no package it expects a toast, with one package it expects a
 * VIEW intent sent straight to that package, and with two it expects a popup whose choice starts
 * the second package. install registers a package, an activity and a VIEW filter for one URI
 * scheme in Robolectric's package manager, so started intents resolve. Packages are never removed
 * within the test, so each step depends on the installs before it.
 */
package im.lepu.stardecor.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.main.MainActivity;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.follow;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.openHome;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's address on the map, and navigating there with the map app the phone has. */
@RunWith(RobolectricTestRunner.class)
public class AddressMapTest {

    /**
     * Kept as a field so tearDown can close whatever home activity the test opened.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Each test runs against the local test server, started here and stopped last in tearDown.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Order matters here: pending work is idled first, then the activity is closed, and the
        // server is stopped after both.
        idle();
        close(main);
        TestServer.stop();
    }

    @Test
    public void theMarkerNavigatesWithTheInstalledMapAppOrAsksToInstallOne() {
        main = openHome();
        tap(main.get(), R.id.home_address_layout);
        AddressMapActivity map = follow(main.get(), AddressMapActivity.class);
        ViewGroup mapView = map.findViewById(R.id.mapView);
        // The marker appears only after the map content has loaded, so the test polls for it. The
        // lambda's result is not kept, so the marker is looked up again on the next line.
        TestServer.await(() -> marker(mapView) != null);
        View marker = marker(mapView);

        // No installed package handles either scheme yet, so the click can only show the install
        // prompt toast.
        marker.performClick();
        assertEquals("请安装高德地图或百度地图后重试", ShadowToast.getTextOfLatestToast());

        // With a single matching package, the click should start that package directly without
        // offering a choice.
        install("com.autonavi.minimap", "androidamap");
        marker.performClick();
        Intent amap = started(map);
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertTrue(amap.getDataString().startsWith("androidamap://navi?"));
        // The check requires both coordinates, in lat-then-lon order and bounded by ampersands,
        // without fixing the rest of the query.
        assertTrue(amap.getDataString().contains("&lat=30.2741&lon=120.1551&"));
        // A non-null resolve proves the intent matches the activity and scheme filter that install
        // registered.
        assertNotNull(map.getPackageManager().resolveActivity(amap, 0));

        // with both apps the user chooses one
        install("com.baidu.BaiduMap", "baidumap");
        // Both packages are now installed because earlier installs are never undone, so the click
        // shows a choice popup instead of starting an app.
        marker.performClick();
        // Robolectric records popups on the application shadow, so the most recent one is the
        // choice the click just opened.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        choice.getContentView().findViewById(R.id.baidu).performClick();
        Intent baidu = started(map);
        assertEquals("baidumap://map/navi?location=30.2741,120.1551&type=TIME", baidu.getDataString());
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertNotNull(map.getPackageManager().resolveActivity(baidu, 0));
        // Picking an entry must also dismiss the popup.
        assertFalse(choice.isShowing());
    }

    /** The marker showing the company's address. */
    private static View marker(ViewGroup mapView) {
        // Only direct children of the map view are scanned. Each child is searched for a title
        // view whose text equals the address, and a null result means the marker is not shown yet.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            TextView title = mapView.getChildAt(i).findViewById(R.id.title);
            if (title != null && "杭州市西湖区文三路100号".contentEquals(title.getText())) return mapView.getChildAt(i);
        }
        return null;
    }

    /** A navigation app that shows the given URI scheme. */
    private static void install(String packageName, String scheme) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        // The package must exist before an activity and filter can be attached to it. The activity
        // is named after the package with a fixed suffix.
        packages.installPackage(app);
        ComponentName navigation = new ComponentName(packageName, packageName + ".NaviActivity");
        packages.addActivityIfNotPresent(navigation);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The DEFAULT category is added because activity intents are matched as if they carried
        // it, so a filter without it would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        try {
            // The call is wrapped because it may throw a checked exception; rethrowing it
            // unchecked keeps install free of a throws clause.
            packages.addIntentFilterForActivity(navigation, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

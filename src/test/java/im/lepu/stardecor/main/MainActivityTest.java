package im.lepu.stardecor.main;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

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
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.decorProcess.DecorProcessFragment;
import im.lepu.stardecor.design.DesignFragment;
import im.lepu.stardecor.home.HomeFragment;
import im.lepu.stardecor.mine.MineFragment;
import im.lepu.stardecor.nearby.NearbyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start from its launcher, its five tabs, a rotation, and sign-in begun from goOrderFragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.stop();
    }

    /** Launches the activity the launcher starts, as the launcher starts it. */
    static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnTheHomeTabWithTheIndex() {
        controller = launch();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof HomeFragment);
        TextView title = activity.findViewById(R.id.actionTitle);
        TextView hotline = activity.findViewById(R.id.decorHotLine);
        TestServer.await(() -> "杭州".contentEquals(title.getText()));
        assertEquals("装修热线:4008001234", hotline.getText().toString());
    }

    @Test
    public void eachTabShowsItsScreenAndARotationKeepsIt() {
        controller = launch();
        MainActivity activity = controller.get();
        int[] tabs = {R.id.decorTabView, R.id.siteTabView, R.id.designTabView, R.id.mineTabView, R.id.homeTabView};
        Class<?>[] screens = {DecorProcessFragment.class, NearbyFragment.class, DesignFragment.class,
                MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(activity, tabs[i]);
            Fragment fragment = shown(activity);
            assertEquals(screens[i], fragment.getClass());
            tap(activity, tabs[i]);
            assertSame("a tap on the current tab does nothing", fragment, shown(activity));
        }

        tap(activity, R.id.designTabView);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get()) instanceof DesignFragment);
    }

    @Test
    public void aLoginFromGoOrderFragmentShowsMineOnceOnly() {
        controller = launch();
        MainActivity activity = controller.get();
        RxBus.get().send(new StringEvent("GoToOrderFragment"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MineFragment);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, started).setup();
        ((EditText) login.get().findViewById(R.id.phoneNumber)).setText("13800000000");
        ((EditText) login.get().findViewById(R.id.password)).setText("123456");
        login.get().findViewById(R.id.login).performClick();
        TestServer.await(() -> login.get().isFinishing());
        Fragment mine = shown(activity);
        assertTrue(mine instanceof MineFragment);
        assertEquals("13800000000", ((TextView) mine.getView().findViewById(R.id.minePhone)).getText().toString());
        login.pause().stop().destroy();

        // A later sign-in begun elsewhere (here: the design tab) leaves the user where they are.
        tap(activity, R.id.designTabView);
        RxBus.get().send(new StringEvent("LoginSuccess"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof DesignFragment);
    }
}

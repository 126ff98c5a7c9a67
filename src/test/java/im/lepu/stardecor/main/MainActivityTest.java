/*
 * Checks MainActivity as started by launch(): the home tab with data from TestServer's index,
 * switching among the five bottom tabs, recreation, and the sign-in flow that RxBus string events
 * drive. setUp starts the server for every test. Each test stores its controller in the field so
 * tearDown can close it before the server stops.
 */
package im.lepu.stardecor.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.launch;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        close(controller);
        TestServer.stop();
    }

    @Test
    public void startsOnTheHomeTabWithTheIndex() {
        controller = launch();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof HomeFragment);
        TextView title = activity.findViewById(R.id.actionTitle);
        TextView hotline = activity.findViewById(R.id.decorHotLine);
        // The title is filled from the server's answer, so waiting for the city name confirms the
        // index has loaded before the hotline text is checked.
        TestServer.await(() -> "杭州".contentEquals(title.getText()));
        assertEquals("装修热线:4008001234", hotline.getText().toString());
    }

    @Test
    public void eachTabShowsItsScreenAndARotationKeepsIt() {
        controller = launch();
        MainActivity activity = controller.get();
        // tabs and screens are parallel arrays. The loop begins on the home tab, so every tap
        // switches screens, and home comes last to check switching back to it.
        int[] tabs = {R.id.decorTabView, R.id.siteTabView, R.id.designTabView, R.id.mineTabView, R.id.homeTabView};
        Class<?>[] screens = {DecorProcessFragment.class, NearbyFragment.class, DesignFragment.class,
                MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(activity, tabs[i]);
            Fragment fragment = shown(activity);
            assertEquals(screens[i], fragment.getClass());
            tap(activity, tabs[i]);
            // assertSame checks identity: a second tap on the current tab must keep the same
            // fragment instance, not rebuild it.
            assertSame("a tap on the current tab does nothing", fragment, shown(activity));
        }

        tap(activity, R.id.designTabView);
        // recreate replaces the activity; controller.get() now returns the new instance, which
        // must bring back the design tab.
        controller.recreate();
        idle();
        assertTrue(shown(controller.get()) instanceof DesignFragment);
    }

    @Test
    public void aLoginFromGoOrderFragmentShowsMineOnceOnly() {
        controller = launch();
        MainActivity activity = controller.get();
        // When signed out, the GoToOrderFragment event switches to Mine and starts LoginActivity.
        RxBus.get().send(new StringEvent("GoToOrderFragment"));
        idle();
        assertTrue(shown(activity) instanceof MineFragment);
        Intent started = started(activity, LoginActivity.class);

        // The login screen is built from the intent MainActivity started, so it gets the extras
        // that carry where the sign-in began.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, started).setup();
        type(login.get(), R.id.phoneNumber, "13800000000");
        type(login.get(), R.id.password, "123456");
        login.get().findViewById(R.id.login).performClick();
        // The login screen finishing is the sign that the server accepted the sign-in.
        TestServer.await(() -> login.get().isFinishing());
        Fragment mine = shown(activity);
        assertTrue(mine instanceof MineFragment);
        assertEquals("13800000000", text(mine.getView(), R.id.minePhone));
        // tearDown closes only the main controller, so the login screen is taken down here.
        login.pause().stop().destroy();

        // A later sign-in begun elsewhere (here: the design tab) leaves the user where they are.
        tap(activity, R.id.designTabView);
        // A LoginSuccess event after the first one does not jump back to Mine; this is the
        // once-only part.
        RxBus.get().send(new StringEvent("LoginSuccess"));
        idle();
        assertTrue(shown(activity) instanceof DesignFragment);
    }
}

/*
 * Checks MainActivity's Mine tab in both sign-in states; openMineTab launches the app, keeps its
 * controller for tearDown and taps the Mine tab. Whether TestServer.signIn runs before launch
 * decides which layout the tab shows, and logout must clear UserPref and return to the home tab.
 */
package im.lepu.stardecor.mine;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.PlatformActivity;
import im.lepu.stardecor.appCore.UserPref;
import im.lepu.stardecor.home.HomeFragment;
import im.lepu.stardecor.main.MainActivity;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.launch;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab as reached from the launcher's MainActivity: signed out, signed in, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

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

    /** The app started from the launcher, on its Mine tab. */
    private MainActivity openMineTab() {
        controller = launch();
        MainActivity activity = controller.get();
        tap(activity, R.id.mineTabView);
        return activity;
    }

    @Test
    public void signedOutOffersSignIn() {
        MainActivity activity = openMineTab();
        // Signed out: only the sign-in layout shows, and both the user layout and the logout item
        // are gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signInLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.userLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.logoutItem).getVisibility());

        tap(activity, R.id.signInLayout);
        // started fails unless tapping the sign-in layout launched PlatformActivity; its intent is
        // not needed here.
        started(activity, PlatformActivity.class);
    }

    @Test
    public void signedInShowsTheUserAndLogoutReturnsHomeSignedOut() {
        // Signing in before launch means the tab finds the stored user as soon as it is first
        // built.
        TestServer.signIn();
        MainActivity activity = openMineTab();
        assertEquals(View.GONE, activity.findViewById(R.id.signInLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userLayout).getVisibility());
        assertEquals("13800000000", text(activity, R.id.minePhone));

        tap(activity, R.id.logoutItem);
        // Logout switches to home and clears the stored user, so a fresh UserPref reads null.
        assertTrue(shown(activity) instanceof HomeFragment);
        assertNull(new UserPref(activity).getUserInfo());

        // Going back to Mine shows the sign-in layout again, so the tab follows the cleared state.
        tap(activity, R.id.mineTabView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signInLayout).getVisibility());
    }
}

package im.lepu.stardecor.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import im.lepu.stardecor.account.PlatformActivity;
import im.lepu.stardecor.appCore.UserPref;
import im.lepu.stardecor.home.HomeFragment;
import im.lepu.stardecor.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.stop();
    }

    private MainActivity openMineTab() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.mineTabView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signedOutOffersSignIn() {
        MainActivity activity = openMineTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signInLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.userLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.logoutItem).getVisibility());

        activity.findViewById(R.id.signInLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlatformActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheUserAndLogoutReturnsHomeSignedOut() {
        TestServer.signIn();
        MainActivity activity = openMineTab();
        assertEquals(View.GONE, activity.findViewById(R.id.signInLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userLayout).getVisibility());
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.minePhone)).getText().toString());

        activity.findViewById(R.id.logoutItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof HomeFragment);
        assertNull(new UserPref(activity).getUserInfo());

        activity.findViewById(R.id.mineTabView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signInLayout).getVisibility());
    }
}

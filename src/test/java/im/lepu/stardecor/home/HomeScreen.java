package im.lepu.stardecor.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as the app shows it (MainActivity starts on it), and following the user from screen to screen. */
final class HomeScreen {

    private HomeScreen() {
    }

    /** Launches MainActivity and waits until the home tab shows the company's index (its city as title). */
    static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> {
            TextView title = main.get().findViewById(R.id.actionTitle);
            return title != null && "杭州".contentEquals(title.getText());
        });
        return main;
    }

    /** Taps a view of the screen, then lets the main looper run (ButterKnife's debouncer resets there). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the next screen the app started (the oldest not yet looked at); fails if none. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** The started intent, checked to open the given screen. */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent intent = started(activity);
        assertNotNull("not an explicit intent: " + intent, intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the user into the screen the app started, with the app's own intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return show(screen, started(from, screen));
    }

    /** Opens the screen with the intent the app started it with. */
    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The dialer opened for this number. */
    static void assertDials(Activity activity, String number) {
        Intent dial = started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /** Waits until the screen's long image is downloaded and opened by its view (its size known). */
    static void awaitLongImage(Activity activity) {
        SubsamplingScaleImageView image = activity.findViewById(R.id.longImageView);
        TestServer.await(() -> image.getSHeight() > 0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Launches whichever activity the manifest marks as launcher under Robolectric, lets the main
 * looper run for about five seconds so replies from the server can be shown, then walks the
 * window's view tree depth-first and prints each visible non-empty text and each image that has a
 * drawable.
 */
package im.lepu.stardecor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (README: mvn -q test -Dtest=StartApp): Robolectric launches the launcher activity
 * against the running stand-in server (the app's server_address setting) and prints what its first screen shows.
 * Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher class comes from the package manager's launch intent, so the test follows
        // the manifest; a missing launch intent or component fails here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Fifty rounds of idling plus a 100 ms sleep give about 5 s of real time, during which
        // work posted from background threads gets run by the next idle.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("== " + launcher.getName() + " shows:");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with their whole subtree, because the
        // recursion below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id set in code has no resource entry, and the lookup throws; the id then
                // stays empty.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // an id made in code
            }
        }
        // Empty TextViews and ImageViews without a drawable print nothing, but their children are
        // still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text  " + id + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "image " + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent grows only beneath a group that has a named id, so a chain of unnamed
                // wrapper layouts stays at one depth.
                print(group.getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }
}

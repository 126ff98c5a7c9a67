package im.lepu.stardecor.myDecor;

import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.rowOffset;
import static im.lepu.stardecor.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;

/** What the user does on My decoration beyond {@link im.lepu.stardecor.Screens}: open it, change its top tab, swipe a row. */
final class MyDecorScreens {

    private MyDecorScreens() {
    }

    /** Opens My decoration as the home page does: a plain intent, no extras. */
    static ActivityController<MyDecorActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MyDecorActivity> controller =
                Robolectric.buildActivity(MyDecorActivity.class, new Intent(app, MyDecorActivity.class)).setup();
        idle();
        return controller;
    }

    /** Taps the tab with this index in the top bar. */
    static void tapTab(Activity activity, int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.topTab)).getChildAt(0);
        tap(strip.getChildAt(index));
    }

    /** Drags the row at this position to the left with the finger, as far as 80 % of its width, and checks it is aside. */
    static void swipeAside(RecyclerView list, int position) {
        View item = row(list, position);
        float y = item.getTop() + item.getHeight() / 2f;
        float x = item.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE,
                    x - item.getWidth() * 0.08f * step, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP,
                x - item.getWidth() * 0.8f, y, 0));
        // the row flies out, then the callback hears of the swipe
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the row is swiped aside", rowOffset(list, position) < 0);
    }
}

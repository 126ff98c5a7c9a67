package im.lepu.stardecor.myDecor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.imageselectorlib.MultiImageSelectorActivity;
import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;

/** What the user does on My decoration, shared by this area's tests. */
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

    /** The company code the app sends. */
    static String company() {
        return RuntimeEnvironment.getApplication().getString(R.string.company_code);
    }

    /**
     * The next screen this one started, with its intent as the system delivers it: through a
     * Parcel, so the new screen gets copies of the extras, not the objects of the screen before.
     */
    static Intent nextStarted(Activity from) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", sent);
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Taps the tab with this index in the top bar. */
    static void tapTab(Activity activity, int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.topTab)).getChildAt(0);
        tap(strip.getChildAt(index));
    }

    /** The fragment of the tab shown. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MyDecorActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Runs the main looper (this also resets ButterKnife's click debouncer). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Drags the row at this position to the left with the finger, as far as 80 % of its width. */
    static void swipeLeft(RecyclerView list, int position) {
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
        assertTrue("the row is swiped aside", offset(list, position) < 0);
    }

    /** How far the row at this position is drawn aside, after the screen's animations have run. */
    static float offset(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a frame: the swipe callback moves the rows it draws
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        return row(list, position).getTranslationX();
    }

    /** Grants the picker's permissions, as the user does when asked. */
    static void grantPicturePermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * The user picks these files in the picker that the screen just opened (several at once, with
     * the camera offered).
     */
    static void pick(Activity host, File... files) {
        Intent request = shadowOf(host).getNextStartedActivity();
        assertNotNull("no picker opened", request);
        assertEquals(MultiImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(MultiImageSelectorActivity.MODE_MULTI,
                request.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, -1));
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getAbsolutePath());
        shadowOf(host).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        idle();
    }

    /** A small real PNG file of one colour. */
    static File png(File dir, String name, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, rgb);
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }
}

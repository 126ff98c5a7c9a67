package im.lepu.stardecor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.imageselectorlib.MultiImageSelectorActivity;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.main.MainActivity;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user does with the app's screens, shared by the tests of all areas: start the app on a tab,
 * tap, follow into the screen the app started, read texts and list rows, swipe, answer a dialog, pick pictures.
 */
public final class Screens {

    /** The screens opened by {@link #open}, closed by {@link #closeAll}. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    // ------------------------------------------------------------------ the app and its bottom tabs

    /** Launches the activity the launcher starts, as the launcher starts it (checked to be MainActivity). */
    public static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /**
     * Launches the app and waits until its home tab shows the company's index: the city as title, and the
     * hotline stored for the other tabs.
     */
    public static ActivityController<MainActivity> openHome() {
        ActivityController<MainActivity> main = launch();
        Context app = RuntimeEnvironment.getApplication();
        TestServer.await(() -> {
            TextView title = main.get().findViewById(R.id.actionTitle);
            return title != null && "杭州".contentEquals(title.getText())
                    && PreferenceManager.getDefaultSharedPreferences(app).getString("HotLine", null) != null;
        });
        return main;
    }

    /** Launches the app, waits for its home tab as {@link #openHome} does, and taps this bottom tab. */
    public static ActivityController<MainActivity> openTab(int tabViewId) {
        ActivityController<MainActivity> main = openHome();
        tap(main.get(), tabViewId);
        return main;
    }

    /** The fragment shown in the screen's content (the tab of MainActivity or of My decoration). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    // ------------------------------------------------------------------ opening and closing screens

    /** Opens the screen with this intent; the test closes it, if it needs to, with the controller it opens itself. */
    public static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen with this intent, as the screen before it starts it; {@link #closeAll} closes it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen with no extras (as the Mine tab does); {@link #closeAll} closes it. */
    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen as {@link #open(Class)} does, and waits until its list (R.id.recyclerView) has its adapter. */
    public static <T extends Activity> T openWithList(Class<T> screen) {
        T activity = open(screen);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.await(() -> list.getAdapter() != null);
        return activity;
    }

    /** Destroys the screens {@link #open} opened, so their presenters leave the app-wide event bus. */
    public static void closeAll() {
        idle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        opened.clear();
        idle();
    }

    /** Pauses, stops and destroys these screens (those not null), then lets the main looper run. */
    public static void close(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            if (screen != null) screen.pause().stop().destroy();
        }
        idle();
    }

    // ------------------------------------------------------------------ tapping and typing

    /** Runs the main looper (this also resets ButterKnife's click debouncer). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the screen, then lets the main looper run. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the view, then lets the main looper run. */
    public static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ the screens the app starts

    /** The intent of the next screen the app started (the oldest not yet looked at); fails if none. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** The started intent, checked to open the given screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = started(from);
        assertNotNull("not an explicit intent: " + intent, intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The next screen this one started, with its intent as the system delivers it: through a Parcel, so
     * the new screen gets copies of the extras, not the objects of the screen before.
     */
    public static Intent delivered(Activity from) {
        Parcel parcel = Parcel.obtain();
        try {
            started(from).writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The delivered intent, checked to open the given screen. */
    public static Intent delivered(Activity from, Class<? extends Activity> screen) {
        Intent intent = delivered(from);
        assertNotNull("not an explicit intent: " + intent, intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the user into the screen the app started (checked to be this one), with the app's own intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return show(screen, started(from, screen));
    }

    /**
     * Follows the user into the screen the app started (checked to be this one), with the intent
     * {@link #delivered} as the system delivers it; {@link #closeAll} closes it.
     */
    public static <T extends Activity> T followDelivered(Activity from, Class<T> screen) {
        return open(screen, delivered(from, screen));
    }

    /** The dialer opened for this number. */
    public static void assertDials(Activity from, String number) {
        Intent dial = started(from);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    // ------------------------------------------------------------------ lists

    /** The row at this position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of the list's items, -1 before it has an adapter. */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The ranges ("start+count") that the list's adapter reports as inserted from now on. */
    public static List<String> insertions(RecyclerView list) {
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        return inserted;
    }

    /** The texts of this view in the list's rows, top to bottom. */
    public static List<String> rows(RecyclerView list, int textId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), textId));
        }
        return out;
    }

    /** A finger drag across the view, in its own coordinates. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Swipes the row at this position to the left across the list, as the finger does. */
    public static void swipeLeft(RecyclerView list, int position) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, list.getWidth() - 10, y, 10, y);
    }

    /** How far the row at this position is drawn aside, after the screen's animations have run and a frame is drawn. */
    public static float rowOffset(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a frame: the swipe callback moves the rows it draws
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        return row(list, position).getTranslationX();
    }

    /** What the refresh layout's footer says (null if it has none). */
    public static String footerText(View refreshLayout) {
        return partText(refreshLayout, ClassicsFooter.class);
    }

    /** What the refresh layout's header says (null if it has none). */
    public static String headerText(View refreshLayout) {
        return partText(refreshLayout, ClassicsHeader.class);
    }

    private static String partText(View refreshLayout, Class<? extends TextView> part) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (part.isInstance(layout.getChildAt(i))) return ((TextView) layout.getChildAt(i)).getText().toString();
        }
        return null;
    }

    // ------------------------------------------------------------------ dialogs, events

    /** Taps a button of the alert dialog on screen. */
    public static void dialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(which));
    }

    /** Records the names of the app's string events in this list, until the returned listener is disposed. */
    public static Disposable recordEvents(List<String> names) {
        return RxBus.get().toObservable().subscribe(e -> {
            if (e instanceof StringEvent) names.add(((StringEvent) e).getEventName());
        });
    }

    // ------------------------------------------------------------------ pictures

    /** Grants the picture picker's permissions, as the user does when asked. */
    public static void grantPicturePermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * The user picks these files in the picker that the screen just opened (several at once, with
     * the camera offered).
     */
    public static void pick(Activity host, File... files) {
        Intent request = started(host, MultiImageSelectorActivity.class);
        assertEquals(MultiImageSelectorActivity.MODE_MULTI,
                request.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, -1));
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getAbsolutePath());
        shadowOf(host).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        idle();
    }

    /** A small real PNG file of one colour. */
    public static File png(File dir, String name, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, rgb);
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }
}

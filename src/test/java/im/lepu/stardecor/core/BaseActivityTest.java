/*
 * Tests two behaviours of BaseActivity through empty subclasses: closing when the RxBus carries a
 * CloseActivityEvent with the activity's class name, and toastMessage called from another thread
 * being posted to the main looper rather than shown at once.
 */
package im.lepu.stardecor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.rxEvent.CloseActivityEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Empty subclasses, so only BaseActivity's own behaviour is under test; OtherActivity supplies
     * a second class name for the non-matching event.
     */
    public static class ScreenActivity extends BaseActivity {
    }

    public static class OtherActivity extends BaseActivity {
    }

    @Test
    public void closesOnlyOnAnEventNamingItsOwnClass() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();

        // The event carries a class name string; a name other than the activity's own leaves it
        // running.
        RxBus.get().send(new CloseActivityEvent(OtherActivity.class.getName()));
        assertFalse(activity.isFinishing());

        RxBus.get().send(new CloseActivityEvent(ScreenActivity.class.getName()));
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void toastMessageFromAWorkerThreadShowsOnTheMainLooper() throws InterruptedException {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();

        // The worker is joined so that toastMessage has returned before the check. A null latest
        // toast then shows the call only posted the toast.
        Thread worker = new Thread(() -> activity.toastMessage("上传失败"));
        worker.start();
        worker.join();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Running the main looper's queue shows the posted toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }
}

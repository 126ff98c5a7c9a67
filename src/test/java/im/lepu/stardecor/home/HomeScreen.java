package im.lepu.stardecor.home;

import android.app.Activity;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;

/** What the home area's screens need beyond {@link im.lepu.stardecor.Screens}: their long images. */
final class HomeScreen {

    private HomeScreen() {
    }

    /** Waits until the screen's long image is downloaded and opened by its view (its size known). */
    static void awaitLongImage(Activity activity) {
        SubsamplingScaleImageView image = activity.findViewById(R.id.longImageView);
        TestServer.await(() -> image.getSHeight() > 0);
    }
}

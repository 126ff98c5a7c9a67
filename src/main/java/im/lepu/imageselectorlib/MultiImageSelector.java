/*
 * Builds the Intent that opens MultiImageSelectorActivity. showCamera, single and multi each set
 * one of two fields and return the same object, so calls can be chained before one of the start
 * methods. Both start methods copy the two fields into extras and launch the picker for a result,
 * which reaches the caller's onActivityResult under the request code it gave.
 */
package im.lepu.imageselectorlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Chainable launcher for MultiImageSelectorActivity. The picker answers RESULT_OK with the chosen
 * files' paths as an ArrayList<String> under EXTRA_RESULT ("select_result").
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    /**
     * The camera tile is on unless turned off, the same default the picker uses when this extra is
     * absent.
     */
    private boolean showCamera = true;
    private int mode = MultiImageSelectorActivity.MODE_MULTI;

    private MultiImageSelector() {
    }

    /**
     * A fresh selector each time, so one screen's choices never leak into another's.
     */
    public static MultiImageSelector getInstance(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector single() {
        mode = MultiImageSelectorActivity.MODE_SINGLE;
        return this;
    }

    public MultiImageSelector multi() {
        mode = MultiImageSelectorActivity.MODE_MULTI;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        // The Intent is built on the fragment's host activity, but the result comes back to this
        // fragment's own onActivityResult.
        fragment.startActivityForResult(createIntent(fragment.getActivity()), requestCode);
    }

    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // These keys must match the ones the picker reads in onCreate.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        return intent;
    }
}

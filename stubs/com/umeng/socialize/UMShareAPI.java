// Stand-in for UMeng share (com.umeng.socialize): no share platform is set up here, so there is no share result to handle.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share service's entry point; it has started no share screen, so activity results are not its own. */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands an activity result to the share platforms; with none set up, nothing takes it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

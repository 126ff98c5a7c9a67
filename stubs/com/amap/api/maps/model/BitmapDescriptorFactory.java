// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: makes marker icons.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {
    /** An icon showing the given view (not yet attached to any parent). */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}

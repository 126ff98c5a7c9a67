// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: a marker's icon.
package com.amap.api.maps.model;

import android.view.View;

/** The icon of a marker; here the view itself, which the map shows as the marker. */
public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

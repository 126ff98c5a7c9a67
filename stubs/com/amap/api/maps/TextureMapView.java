// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: the map view drawn in a TextureView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/** Behaves as MapView; in the SDK it only differs in how the tiles are drawn, and none are here. */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: a camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Where the camera goes: the centre and the zoom level. */
public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

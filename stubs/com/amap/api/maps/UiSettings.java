// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: the map's own controls.
package com.amap.api.maps;

public class UiSettings {
    private final MapView mapView;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    /** Shows or hides the button that moves the camera to my location. */
    public void setMyLocationButtonEnabled(boolean enabled) {
        mapView.setLocationButtonVisible(enabled);
    }
}

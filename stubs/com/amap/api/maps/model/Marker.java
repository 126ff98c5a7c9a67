// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: a marker added to the map.
package com.amap.api.maps.model;

import android.view.View;
import android.widget.TextView;

/** A marker; its info window (title and snippet) is a label the map shows above the icon. */
public class Marker {
    private final MarkerOptions options;
    private final TextView infoWindow;
    private boolean infoWindowEnable = true;

    public Marker(MarkerOptions options, TextView infoWindow) {
        this.options = options;
        this.infoWindow = infoWindow;
    }

    /** Where the marker stands; null when its options gave no position. */
    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindow.setVisibility(View.GONE);
        }
    }

    /** Shows the title and snippet above the icon, when enabled and there is any. */
    public void showInfoWindow() {
        String title = options.getTitle();
        String snippet = options.getSnippet();
        if (!infoWindowEnable || (title == null && snippet == null)) {
            return;
        }
        infoWindow.setText(title == null ? snippet : snippet == null ? title : title + "\n" + snippet);
        infoWindow.setVisibility(View.VISIBLE);
    }
}

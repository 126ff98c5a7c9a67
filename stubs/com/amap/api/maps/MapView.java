// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: the map view.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.Map;

/**
 * A plain area with the markers of its AMap placed by the camera (Web Mercator): each marker view
 * stands with its bottom centre on its position. The camera is kept across onSaveInstanceState /
 * onCreate.
 */
public class MapView extends FrameLayout {
    /**
     * Stays null until setRefreshHeader. When none is set, the library creates a default header
     * and footer; this stub shows no header or footer at all.
     */
    private static final String KEY_CAMERA = "amap.camera";

    private final AMap map;
    private TextView locationButton;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(0xFFE8EFE4);
        }
        map = new AMap(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            map.target = new LatLng(camera[0], camera[1]);
            map.zoom = (float) camera[2];
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(KEY_CAMERA, new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    public void onResume() {
        map.onResume();
    }

    public void onPause() {
        map.onPause();
    }

    public void onDestroy() {
        map.onDestroy();
    }

    void setLocationButtonVisible(boolean visible) {
        if (locationButton == null && visible) {
            locationButton = new TextView(getContext());
            locationButton.setText("定位");
            locationButton.setBackgroundColor(0xFFFFFFFF);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            locationButton.setPadding(padding, padding, padding, padding);
            locationButton.setOnClickListener(v -> map.moveToMyLocation());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            params.setMargins(padding, padding, padding, padding * 3);
            addView(locationButton, params);
        }
        if (locationButton != null) {
            locationButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are only passed to the map's touch listener and then to the children, so the
        // camera never moves by gesture. In the AMap SDK, drags and pinches on the view pan and
        // zoom the map.
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double worldSize = 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
        double centreX = (right - left) / 2.0;
        double centreY = (bottom - top) / 2.0;
        for (Map.Entry<Marker, View> entry : map.markerViews.entrySet()) {
            LatLng position = entry.getKey().getPosition() != null ? entry.getKey().getPosition() : map.target;
            View view = entry.getValue();
            int x = (int) Math.round(centreX + (mercatorX(position) - mercatorX(map.target)) * worldSize);
            int y = (int) Math.round(centreY + (mercatorY(position) - mercatorY(map.target)) * worldSize);
            int width = view.getMeasuredWidth();
            view.layout(x - width / 2, y - view.getMeasuredHeight(), x - width / 2 + width, y);
        }
    }

    /** Longitude as a fraction of the world's width, from 180° W. */
    private static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    /** Latitude as a fraction of the Web Mercator world's height, from the top. */
    private static double mercatorY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latLng.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}

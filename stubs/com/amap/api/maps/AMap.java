// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: the map's camera, markers and my location.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No tiles are drawn. It keeps the camera and the markers; each marker is a view on the map view
 * (its icon view, with its info window above), placed by the camera. With my location enabled it
 * reports the device's last known location, from any provider, on the main thread.
 */
public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the tap is handled; otherwise the marker's info window is shown. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView mapView;
    private final UiSettings uiSettings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reportLocation = this::reportLocation;
    /** The markers and their views on the map view, in the order added. */
    final Map<Marker, View> markerViews = new LinkedHashMap<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;

    AMap(MapView mapView) {
        this.mapView = mapView;
        uiSettings = new UiSettings(mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        myLocation = null;
        handler.removeCallbacks(reportLocation);
        if (enabled) {
            handler.post(reportLocation);
        }
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        mapView.requestLayout();
    }

    public Marker addMarker(MarkerOptions options) {
        Context context = mapView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout markerView = new LinearLayout(context);
        markerView.setOrientation(LinearLayout.VERTICAL);
        markerView.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView infoWindow = new TextView(context);
        infoWindow.setBackgroundColor(Color.WHITE);
        infoWindow.setTextColor(Color.BLACK);
        infoWindow.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
        infoWindow.setVisibility(View.GONE);
        markerView.addView(infoWindow);
        if (options.getIcon() != null) {
            markerView.addView(options.getIcon().getView());
        } else {
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFE53935);
            dot.setBackground(circle);
            markerView.addView(dot, new LinearLayout.LayoutParams((int) (16 * density), (int) (16 * density)));
        }
        Marker marker = new Marker(options, infoWindow);
        markerView.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        });
        markerViews.put(marker, markerView);
        mapView.addView(markerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** Takes all markers off the map (the stand-in draws no my-location overlay to keep). */
    public void clear(boolean isKeepMyLocationOverlay) {
        for (View view : markerViews.values()) {
            mapView.removeView(view);
        }
        markerViews.clear();
    }

    /** The location button: centres the camera on the last reported location. */
    void moveToMyLocation() {
        if (myLocation != null) {
            moveCamera(new CameraUpdate(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), zoom));
        }
    }

    void onResume() {
        // A location not yet found (or one that is followed) is looked up again.
        if (myLocationEnabled && (myLocation == null || follows())) {
            handler.removeCallbacks(reportLocation);
            handler.post(reportLocation);
        }
    }

    void onPause() {
        handler.removeCallbacks(reportLocation);
    }

    void onDestroy() {
        handler.removeCallbacks(reportLocation);
        myLocationEnabled = false;
        clear(false);
    }

    /** Types 0 and 1 locate once; the others follow the location. */
    private boolean follows() {
        return myLocationStyle.getMyLocationType() > 1;
    }

    private void reportLocation() {
        if (!myLocationEnabled) {
            return;
        }
        Location location = lastKnownLocation();
        if (location != null) {
            myLocation = location;
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        }
        if (follows()) {
            handler.postDelayed(reportLocation, myLocationStyle.getInterval());
        }
    }

    /** The newest last known location of all providers, or null when none has one. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Not allowed to read this provider: try the next one.
            }
        }
        return newest;
    }
}

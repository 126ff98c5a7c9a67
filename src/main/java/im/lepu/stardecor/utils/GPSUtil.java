package im.lepu.stardecor.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the device can locate itself.
 */
public class GPSUtil {

    /**
     * True when the GPS or the network location provider is enabled.
     */
    public static boolean isOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}

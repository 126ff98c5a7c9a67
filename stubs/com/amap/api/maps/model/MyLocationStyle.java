// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer can't load here: how my location is followed.
package com.amap.api.maps.model;

/**
 * myLocationType: 0 (show) and 1 (locate) report the location once; the others (2 to 7, the
 * default 4) report it again every interval milliseconds.
 */
public class MyLocationStyle {
    private long interval = 1000;
    private int myLocationType = 4;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}

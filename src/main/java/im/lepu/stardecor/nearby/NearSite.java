package im.lepu.stardecor.nearby;

/**
 * One building site near the user, shown as a marker; it travels as JSON in the marker's snippet.
 */
public class NearSite {
    private long nearSiteId;
    private String title;
    private double latitude;
    private double longitude;

    public long getNearSiteId() {
        return nearSiteId;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

/*
 * Describes one scheme, with thumbnail, id, title, URL and house type. It can also stand for a
 * heading row made by getTitleInstance. Only the constructor and that factory can set schemeId and
 * title, because their setters are private.
 */
package im.lepu.stardecor.home.model;

public class SchemeInfo {
    private String thumbnail;
    private long schemeId;

    private String title;
    private String url;
    private String houseType;

    /**
     * Private, so a SchemeInfo with no fields set can only come from getTitleInstance.
     */
    private SchemeInfo() {
    }

    public SchemeInfo(String thumbnail, long schemeId, String title, String url, String houseType) {
        this.thumbnail = thumbnail;
        this.schemeId = schemeId;
        this.title = title;
        this.url = url;
        this.houseType = houseType;
    }

    /**
     * Builds a heading entry: schemeId is -1 and the house type goes into title, while thumbnail,
     * url and the houseType field itself stay null. For example, getTitleInstance("3BR") gives
     * title "3BR" and getHouseType() null.
     */
    public static SchemeInfo getTitleInstance(String houseType) {
        SchemeInfo instance = new SchemeInfo();
        instance.setSchemeId(-1);
        instance.setTitle(houseType);
        return instance;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getSchemeId() {
        return schemeId;
    }

    /**
     * Private, so outside code cannot turn a normal scheme into one with id -1 or change its id
     * later.
     */
    private void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }
}

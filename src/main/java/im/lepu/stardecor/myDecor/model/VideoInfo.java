package im.lepu.stardecor.myDecor.model;

/**
 * One live video of the user's site; url is the page that plays it.
 */
public class VideoInfo {
    private String name;
    private String url;
    private long createTime;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }
}

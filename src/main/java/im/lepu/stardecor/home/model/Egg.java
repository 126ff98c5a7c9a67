package im.lepu.stardecor.home.model;

import java.util.List;

/**
 * The activity (egg) card of the home page; only the first of its images is shown.
 */
public class Egg {
    private int activityId;
    private List<String> images;
    private String title;
    private String content;

    public int getActivityId() {
        return activityId;
    }

    public List<String> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

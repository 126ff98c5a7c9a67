package im.lepu.stardecor.decorProcess.model;

/**
 * One cover of the decoration-process banner, with the long image and title of its detail page.
 */
public class ShufflingCover {
    private String image;
    private String bigImage;
    private String title;

    public String getImage() {
        return image;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getTitle() {
        return title;
    }
}

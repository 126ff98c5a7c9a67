package im.lepu.stardecor.decorProcess.model;

/**
 * One picture of a decoration stage, with the long image and title of its detail page.
 */
public class ProcessImg {
    private String image;
    private String detailImage;
    private String title;

    public String getImage() {
        return image;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getTitle() {
        return title;
    }
}

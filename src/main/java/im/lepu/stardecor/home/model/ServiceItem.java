package im.lepu.stardecor.home.model;

/**
 * One service entry of the home page: its title, the image shown on the page and the long image
 * behind it.
 */
public class ServiceItem {
    private String title;
    private String image;
    private String detailImage;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDetailImage() {
        return detailImage;
    }
}

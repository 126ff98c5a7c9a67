package im.lepu.stardecor.home.model;

/**
 * One recommendation of the home page: the list shows its image and title, the detail page its long
 * image and a number to call.
 */
public class Recommend {
    private String title;
    private String image;
    private String detailImage;
    private String telephone;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getTelephone() {
        return telephone;
    }
}

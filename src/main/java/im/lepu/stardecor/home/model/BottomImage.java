package im.lepu.stardecor.home.model;

/**
 * One image of the bottom image list.
 */
public class BottomImage {
    private String image;

    public String getImage() {
        return image;
    }
}

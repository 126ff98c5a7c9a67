package im.lepu.stardecor.design.model;

/**
 * One full-size image of an effect picture.
 */
public class BigImage {
    private String image;

    public String getImage() {
        return image;
    }
}

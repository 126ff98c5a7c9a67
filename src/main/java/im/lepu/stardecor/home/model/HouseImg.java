package im.lepu.stardecor.home.model;

/**
 * One picture of a house type with its caption.
 */
public class HouseImg {
    private String image;
    private String content;

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}

package im.lepu.stardecor.design.model;

/**
 * The case shown on the design show page; fullViewLink is its panorama page and may be empty.
 */
public class DesignShow {
    private String name;
    private String image;
    private String introduction;
    private String fullViewLink;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFullViewLink() {
        return fullViewLink;
    }
}

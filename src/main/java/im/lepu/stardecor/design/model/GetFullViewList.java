package im.lepu.stardecor.design.model;

/**
 * One full-house case of the design tab; its id opens the design show.
 */
public class GetFullViewList {
    private int id;
    private String image;
    private String cnstyle;
    private String enstyle;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCnstyle() {
        return cnstyle;
    }

    public String getEnstyle() {
        return enstyle;
    }
}

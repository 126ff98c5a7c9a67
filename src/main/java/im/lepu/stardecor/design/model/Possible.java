package im.lepu.stardecor.design.model;

/**
 * One entry of a possible-design list; a page holding a single entry with a null name marks the end
 * of the list.
 */
public class Possible {
    private int id;
    private String name;
    private int visit;
    private String cover;
    private String headPicture;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVisit() {
        return visit;
    }

    public String getCover() {
        return cover;
    }

    public String getHeadPicture() {
        return headPicture;
    }
}

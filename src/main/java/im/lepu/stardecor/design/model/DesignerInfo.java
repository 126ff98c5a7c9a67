/*
 * Read-only holder of a designer's name, styles and head picture; nothing here sets the fields, so
 * they may be null.
 */
package im.lepu.stardecor.design.model;

/**
 * The designer of a design show.
 */
public class DesignerInfo {
    private String name;
    private String styles;
    private String headPicture;

    public String getName() {
        return name;
    }

    public String getStyles() {
        return styles;
    }

    public String getHeadPicture() {
        return headPicture;
    }
}

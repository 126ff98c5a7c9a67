package im.lepu.stardecor.design.model;

import java.util.List;

/**
 * One effect picture of the design tab, with the big images the preview pages through.
 */
public class GetEffectList {
    private String image;
    private String cnstyle;
    private String enstyle;
    private List<BigImage> bigImage;

    public String getImage() {
        return image;
    }

    public String getCnstyle() {
        return cnstyle;
    }

    public String getEnstyle() {
        return enstyle;
    }

    public List<BigImage> getBigImage() {
        return bigImage;
    }
}

package im.lepu.stardecor.myDecor.model;

import java.util.List;

/**
 * Request body for adding to renderings (type 0) or drawings (type 1): either images (object keys
 * of uploaded pictures) or a panoramasUrl; the one not set stays null and is left out of the JSON.
 */
public class SketchAddReq {
    private String userId;
    private String companyCode;
    private int type;
    private List<String> images;
    private String panoramasUrl;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setPanoramasUrl(String panoramasUrl) {
        this.panoramasUrl = panoramasUrl;
    }
}

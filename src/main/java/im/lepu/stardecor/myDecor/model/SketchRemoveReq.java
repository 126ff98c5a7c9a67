package im.lepu.stardecor.myDecor.model;

/**
 * Request body for removing a picture (imageId) or the panorama (panoramaId) of renderings (type 0)
 * or drawings (type 1). Server ids start at 1, so the id not set stays 0.
 */
public class SketchRemoveReq {
    private String userId;
    private String companyCode;
    private int type;
    private long imageId;
    private long panoramaId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setPanoramaId(long panoramaId) {
        this.panoramaId = panoramaId;
    }
}

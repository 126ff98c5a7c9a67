package im.lepu.stardecor.myDecor.model;

/**
 * Request body for changing the panorama link of renderings (type 0) or drawings (type 1).
 */
public class SketchModifyReq {
    private String userId;
    private String companyCode;
    private int type;
    private long panoramaId;
    private String panoramasUrl;

    public SketchModifyReq(String userId, String companyCode, int type, long panoramaId, String panoramasUrl) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.type = type;
        this.panoramaId = panoramaId;
        this.panoramasUrl = panoramasUrl;
    }
}

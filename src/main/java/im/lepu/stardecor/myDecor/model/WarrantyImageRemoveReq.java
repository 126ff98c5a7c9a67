package im.lepu.stardecor.myDecor.model;

/**
 * Request body for removing one warranty slip picture, found by imageId.
 */
public class WarrantyImageRemoveReq {
    private String userId;
    private String companyCode;
    private long imageId;

    public WarrantyImageRemoveReq(String userId, String companyCode, long imageId) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.imageId = imageId;
    }
}

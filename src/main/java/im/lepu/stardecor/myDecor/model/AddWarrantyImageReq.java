package im.lepu.stardecor.myDecor.model;

import java.util.List;

/**
 * Request body for adding warranty slip pictures; images are object keys of uploaded pictures.
 */
public class AddWarrantyImageReq {
    private String userId;
    private String companyCode;
    private List<String> images;

    public AddWarrantyImageReq(String userId, String companyCode, List<String> images) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.images = images;
    }
}

package im.lepu.stardecor.myDecor.model;

import java.util.List;

/**
 * Request body for adding bill pictures; images are object keys of uploaded pictures.
 */
public class BillAddReq {
    private String userId;
    private String companyCode;
    private List<String> images;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}

package im.lepu.stardecor.afterSales2.model;

import java.util.List;

/**
 * Request body for an after-sale repair request; images are object keys of uploaded pictures and
 * time is the visit time in milliseconds.
 */
public class AddAfterSaleRequest {
    private String userId;
    private String companyCode;
    private String area;
    private String address;
    private String tel;
    private String requirement;
    private long time;
    private List<String> images;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}

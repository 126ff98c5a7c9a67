package im.lepu.stardecor.myDecor.model;

/**
 * Request body for removing one bill picture, found by id.
 */
public class BillRemoveReq {
    private String userId;
    private String companyCode;
    private long id;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setId(long id) {
        this.id = id;
    }
}

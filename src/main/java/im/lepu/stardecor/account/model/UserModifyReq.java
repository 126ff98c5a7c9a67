package im.lepu.stardecor.account.model;

/**
 * Request body for changing the user's head picture; headPicture is the object key of the uploaded
 * picture.
 */
public class UserModifyReq {
    private String userId;
    private String companyCode;
    private String headPicture;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }
}

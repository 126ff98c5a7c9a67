package im.lepu.stardecor.account.model;

/**
 * Request body for sending a verification code to a phone; type "0" is for registration.
 */
public class SendVerifyCodeReq {
    private String mobilePhone;
    private String companyCode;
    private String type;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}

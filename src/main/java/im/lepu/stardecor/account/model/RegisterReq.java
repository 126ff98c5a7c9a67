package im.lepu.stardecor.account.model;

/**
 * Request body for registering a phone number with a password and the code sent to it.
 */
public class RegisterReq {
    private String mobilePhone;
    private String password;
    private String companyCode;
    private String code;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

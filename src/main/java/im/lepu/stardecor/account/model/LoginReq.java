package im.lepu.stardecor.account.model;

/**
 * Request body for signing in with phone number and password.
 */
public class LoginReq {
    private String mobilePhone;
    private String password;
    private String companyCode;

    public LoginReq(String mobilePhone, String password, String companyCode) {
        this.mobilePhone = mobilePhone;
        this.password = password;
        this.companyCode = companyCode;
    }
}

package im.lepu.stardecor.account.model;

/**
 * Request body for changing the password; the old one must match.
 */
public class PwdModifyReq {
    private String userId;
    private String companyCode;
    private String oldPassword;
    private String newPassword;

    public PwdModifyReq(String userId, String companyCode, String oldPassword, String newPassword) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}

/*
 * Holds the signed-in user's id, mobile phone, head picture and company code as plain fields with
 * getters and setters. There are no checks: fields start null and setters accept any value,
 * including null.
 */
package im.lepu.stardecor.account.model;

/**
 * The signed-in user as the server sends it (register, login, modifyUser); kept by UserPref.
 */
public class UserModel {

    private String userId;
    private String mobilePhone;
    private String headPicture;
    private String companyCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}

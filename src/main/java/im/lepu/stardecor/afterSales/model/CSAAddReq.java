/*
 * Carries a new after-sales contact's fields, set once through the constructor. It has no
 * customerId, unlike CSAModifyReq.
 */
package im.lepu.stardecor.afterSales.model;

/**
 * Request body for adding an after-sales contact.
 */
public class CSAAddReq {
    private String userId;
    private String companyCode;
    private String tel;
    private String name;
    private String address;

    public CSAAddReq(String userId, String companyCode, String tel, String name, String address) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.tel = tel;
        this.name = name;
        this.address = address;
    }
}

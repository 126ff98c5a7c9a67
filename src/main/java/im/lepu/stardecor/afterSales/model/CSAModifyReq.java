/*
 * Carries an edited after-sales contact's fields, set once through the constructor; customerId
 * picks the contact they apply to. Arguments run tel, customerId, name, address.
 */
package im.lepu.stardecor.afterSales.model;

/**
 * Request body for changing an after-sales contact, found by customerId.
 */
public class CSAModifyReq {
    private String userId;
    private String companyCode;
    private String tel;
    private long customerId;
    private String name;
    private String address;

    public CSAModifyReq(String userId, String companyCode, String tel, long customerId, String name, String address) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.tel = tel;
        this.customerId = customerId;
        this.name = name;
        this.address = address;
    }
}

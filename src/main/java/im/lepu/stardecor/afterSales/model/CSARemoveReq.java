package im.lepu.stardecor.afterSales.model;

/**
 * Request body for deleting an after-sales contact, found by customerId.
 */
public class CSARemoveReq {
    private String userId;
    private String companyCode;
    private long customerId;

    public CSARemoveReq(String userId, String companyCode, long customerId) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.customerId = customerId;
    }
}

package im.lepu.stardecor.order;

/**
 * Request body for booking a visit; date is the chosen time in milliseconds.
 */
public class OrderCreateReq {
    private String userId;
    private String companyCode;
    private String phoneNumber;
    private long date;
    private String name;
    private String address;

    public OrderCreateReq(String userId, String companyCode, String phoneNumber, long date, String name, String address) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.phoneNumber = phoneNumber;
        this.date = date;
        this.name = name;
        this.address = address;
    }
}

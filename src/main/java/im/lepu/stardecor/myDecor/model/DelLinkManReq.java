package im.lepu.stardecor.myDecor.model;

/**
 * Request body for deleting another worker, found by id.
 */
public class DelLinkManReq {
    private String userId;
    private String companyCode;
    private int id;

    public DelLinkManReq(String userId, String companyCode, int id) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.id = id;
    }
}

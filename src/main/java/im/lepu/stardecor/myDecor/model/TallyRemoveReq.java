package im.lepu.stardecor.myDecor.model;

/**
 * Request body for deleting one ledger entry, found by tallyId.
 */
public class TallyRemoveReq {
    private String userId;
    private String companyCode;
    private long tallyId;

    public TallyRemoveReq(String userId, String companyCode, long tallyId) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.tallyId = tallyId;
    }
}

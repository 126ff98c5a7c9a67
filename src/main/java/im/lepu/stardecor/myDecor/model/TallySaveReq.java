package im.lepu.stardecor.myDecor.model;

/**
 * Request body for a new ledger entry; amounts are in fen and balance is given by the caller.
 */
public class TallySaveReq {
    private String userId;
    private String companyCode;
    private String content;
    private long inCome;
    private long spending;
    private long balance;

    public TallySaveReq(String userId, String companyCode, String content, long inCome, long spending, long balance) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.content = content;
        this.inCome = inCome;
        this.spending = spending;
        this.balance = balance;
    }
}

/*
 * Request payload for changing one ledger entry: it pairs the user and company codes with the
 * entry's tallyId, text and three amounts. Unlike TallyModel it has no timestamps and is not
 * Parcelable, and its only constructor takes every field, so all values must be supplied up front.
 */
package im.lepu.stardecor.myDecor.model;

public class TallyModifyReq {
    private String userId,companyCode,content;
    private long tallyId,inCome,spending,balance;

    /**
     * Assigns each argument to the field of the same name without checks, so null strings and
     * negative amounts are stored exactly as given.
     */
    public TallyModifyReq(String userId, String companyCode, String content, long tallyId, long inCome, long spending, long balance) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.content = content;
        this.tallyId = tallyId;
        this.inCome = inCome;
        this.spending = spending;
        this.balance = balance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTallyId() {
        return tallyId;
    }

    public void setTallyId(long tallyId) {
        this.tallyId = tallyId;
    }

    public long getInCome() {
        return inCome;
    }

    public void setInCome(long inCome) {
        this.inCome = inCome;
    }

    public long getSpending() {
        return spending;
    }

    public void setSpending(long spending) {
        this.spending = spending;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}

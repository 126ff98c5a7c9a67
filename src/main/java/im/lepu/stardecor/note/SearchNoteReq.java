package im.lepu.stardecor.note;

/**
 * Request body for searching the user's notes by text.
 */
public class SearchNoteReq {
    private String companyCode;
    private String userId;
    private String query;

    public SearchNoteReq(String companyCode, String userId, String query) {
        this.companyCode = companyCode;
        this.userId = userId;
        this.query = query;
    }
}

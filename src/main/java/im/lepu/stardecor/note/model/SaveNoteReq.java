/*
 * Built empty and filled through its three setters before being posted to saveNote; a field never
 * set stays null.
 */
package im.lepu.stardecor.note.model;

/**
 * Request body for a new note.
 */
public class SaveNoteReq {
    private String userId;
    private String companyCode;
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

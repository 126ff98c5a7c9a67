package im.lepu.stardecor.note.model;

/**
 * Request body for changing the text of a note, found by noteId.
 */
public class UpdateNoteReq {
    private String userId;
    private int noteId;
    private String companyCode;
    private String content;

    public UpdateNoteReq(String userId, int noteId, String companyCode, String content) {
        this.userId = userId;
        this.noteId = noteId;
        this.companyCode = companyCode;
        this.content = content;
    }
}

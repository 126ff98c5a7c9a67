package im.lepu.stardecor.note.model;

/**
 * Request body for deleting a note, found by noteId.
 */
public class DeleteNoteReq {
    private String userId;
    private int noteId;
    private String companyCode;

    /**
     * Takes the user id first and the company code last, the order in which NoteChildPresenter
     * hands them over.
     */
    public DeleteNoteReq(String userId, int noteId, String companyCode) {
        this.userId = userId;
        this.noteId = noteId;
        this.companyCode = companyCode;
    }
}

package im.lepu.stardecor.account.model;

/**
 * The server's answer to a new note: its id, text and creation time.
 */
public class NoteAddReturnInfo {
    private int noteId;
    private String content;
    private long createTime;

    public int getNoteId() {
        return noteId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}

package im.lepu.stardecor.note.model;

/**
 * One note of the user; identity is the note id alone, so a freshly built model finds the listed
 * note with the same id.
 */
public class NoteModel {
    private int noteId;
    private String content;
    private long createTime;
    /**
     * 0 while the note was never changed; the list then shows createTime.
     */
    private long updateTime;

    public NoteModel() {
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoteModel)) return false;

        NoteModel model = (NoteModel) o;

        // Only noteId is compared, which keeps equals consistent with hashCode below.
        return getNoteId() == model.getNoteId();
    }

    @Override
    public int hashCode() {
        return getNoteId();
    }
}

package im.lepu.stardecor.appCore.rxEvent;

import im.lepu.stardecor.note.model.NoteModel;

/**
 * A note that was added (type 1) or changed (type 2), as NoteAddPresenter sends it.
 */
public class NoteEvent {

    private int type;
    private NoteModel noteModel;

    public NoteEvent(int type, NoteModel noteModel) {
        this.type = type;
        this.noteModel = noteModel;
    }

    public int getType() {
        return type;
    }

    public NoteModel getNoteModel() {
        return noteModel;
    }
}

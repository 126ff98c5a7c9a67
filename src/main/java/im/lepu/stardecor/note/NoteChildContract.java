/*
 * Pairs the note list screen with its presenter. The presenter loads, searches and deletes notes.
 * The view receives full or search lists, single inserts and updates, delete results and refresh
 * outcomes. The fragment passes loadType as either loadData or refresh.
 */
package im.lepu.stardecor.note;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.note.model.NoteModel;

import java.util.List;

public interface NoteChildContract {
  interface Presenter extends IPresenterBase {
    void initNoteList(String userId, String companyCode, int noteType, String loadType);

    void deleteNote(String userId, String companyCode, NoteModel model);

    void searchNote(String companyCode, String userId, String query, String loadType);
  }

  interface View extends IViewBase {
    void onNoteInited(List<NoteModel> data);

    void onNoteInitFailed(String message);

    void insertNote(NoteModel model);

    void updateNote(NoteModel model);

    void onNoteDeleteSuccess(NoteModel model);

    void onNoteDeleteFailed(String message);

    void loadSearchNote(List<NoteModel> data);

    void refreshNote(List<NoteModel> data);

    void refreshSearchNote(List<NoteModel> data);

    void refreshFail();

  }
}

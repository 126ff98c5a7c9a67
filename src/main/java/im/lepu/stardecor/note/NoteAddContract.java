/*
 * Pairs the note editor's view and presenter: the presenter saves or updates a note and reports
 * back through one success callback and one failure callback.
 */
package im.lepu.stardecor.note;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;

public interface NoteAddContract {
  interface Presenter extends IPresenterBase {
    void save(String userId, String companyCode, int noteType, int noteId, String content);
  }

  interface View extends IViewBase {
    void onNoteSaveSuccess();

    void onNoteSaveFailed(String message);
  }
}

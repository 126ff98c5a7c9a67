/*
 * Sends a note to the decoration service, creating it when noteId is -1 and modifying it
 * otherwise. Each request runs on the io scheduler, delivers on the main thread and shows progress
 * while it runs. After success it tells the view and posts a NoteEvent with a NoteModel on RxBus.
 * Subscriptions are held in one CompositeDisposable that onDestroy disposes.
 */
package im.lepu.stardecor.note;

import im.lepu.stardecor.account.model.NoteAddReturnInfo;
import im.lepu.stardecor.appCore.rxEvent.NoteEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.note.model.NoteModel;
import im.lepu.stardecor.note.model.SaveNoteReq;
import im.lepu.stardecor.note.model.UpdateNoteReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoteAddPresenter implements NoteAddContract.Presenter {

  private NoteAddContract.View view;

  private CompositeDisposable disposables = new CompositeDisposable();

  public NoteAddPresenter(NoteAddContract.View view) {
    this.view = view;
    onStart();
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onDestroy() {
    // After dispose, RxJava disposes anything later added to the composite at once, so a save
    // started after onDestroy is dropped.
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  @Override
  public void save(String userId, String companyCode, int noteType, int noteId, String content) {
    if (noteId == -1) {
      SaveNoteReq req = new SaveNoteReq();
      req.setUserId(userId);
      req.setCompanyCode(companyCode);
      req.setContent(content);

      // doFinally hides progress whether the call succeeds, fails or is disposed.
      Disposable disposable = ServiceManager.getDecorationService().saveNote(req).
          subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(d -> view.showProgress("正在保存"))
          .doFinally(() -> view.dismissProgress())
          .subscribe(result -> result.handleResult(() -> {
                view.onNoteSaveSuccess();
                // The new note's id and create time come from the server reply, and the note is
                // sent on RxBus as event type 1.
                NoteAddReturnInfo note = result.getData();
                NoteModel model = new NoteModel();
                model.setNoteId(note.getNoteId());
                model.setContent(note.getContent());
                model.setCreateTime(note.getCreateTime());
                RxBus.get().send(new NoteEvent(1, model));
              }),
              e -> {
                e.printStackTrace();
                view.onNoteSaveFailed("保存失败:" + e.getMessage());
              });

      disposables.add(disposable);
    } else {
      UpdateNoteReq req = new UpdateNoteReq(userId, noteId,companyCode, content);
      // Same pipeline as the create branch, but the update request carries the existing noteId.
      Disposable disposable = ServiceManager.getDecorationService().modifyRecord(req).
          subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(d -> view.showProgress("正在提交修改"))
          .doFinally(() -> view.dismissProgress())
          .subscribe(result -> result.handleResult(() -> {
                view.onNoteSaveSuccess();
                NoteModel model = new NoteModel();
                model.setNoteId(noteId);
                model.setContent(content);
                // This reply carries no note, so the model is rebuilt from the arguments, with the
                // current time as both create and update time, and sent as event type 2.
                model.setCreateTime(System.currentTimeMillis());
                model.setUpdateTime(System.currentTimeMillis());
                RxBus.get().send(new NoteEvent(2, model));
              }),
              e -> {
                e.printStackTrace();
                view.onNoteSaveFailed("保存失败:" + e.getMessage());
              });

      disposables.add(disposable);
    }
  }
}

/*
 * Connects a note list screen to the decoration service and to an app-wide event bus. The
 * constructor subscribes to the bus at once, so notes inserted or updated elsewhere reach the view
 * as NoteEvent objects. initNoteList, searchNote and deleteNote each send one request on the io
 * scheduler and hand the result to the view on the main thread. Each of them adds its subscription
 * to one CompositeDisposable, and onDestroy disposes that container, which ends pending requests
 * and the bus subscription together.
 */
package im.lepu.stardecor.note;

import im.lepu.stardecor.appCore.rxEvent.NoteEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.note.model.DeleteNoteReq;
import im.lepu.stardecor.note.model.NoteModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NoteChildPresenter implements NoteChildContract.Presenter {
	
	/**
	 * Load-type tag for a first load; on success, any other value is handled as a refresh.
	 */
	private static final String LOADDATA = "loadData";
	
	/**
	 * Load-type tag for pull-to-refresh; only this exact value triggers refreshFail on errors.
	 */
	private static final String REFRESH = "refresh";
	
	private NoteChildContract.View view;
	
	private CompositeDisposable disposables = new CompositeDisposable();
	
	public NoteChildPresenter(NoteChildContract.View view) {
		this.view = view;
		onStart();
	}
	
	@Override
	public void onStart() {
		// No observeOn is set here, so the view calls run on whichever thread posts to the bus;
		// objects that are not a NoteEvent are ignored.
		Disposable disposable = RxBus.get()
				.toObservable()
				.subscribe(object -> {
					if (object instanceof NoteEvent) {
						NoteEvent event = (NoteEvent) object;
						NoteModel noteModel = event.getNoteModel();
						// 1: note inserted, 2: note updated
						switch (event.getType()) {
							case 1:
								view.insertNote(noteModel);
								break;
							case 2:
								view.updateNote(noteModel);
								break;
							default:
								break;
						}
					}
				});
		disposables.add(disposable);
	}
	
	@Override
	public void onDestroy() {
		// Once disposed, a CompositeDisposable also disposes any subscription added to it later,
		// so requests started after this point are cancelled right away.
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}
	
	@Override
	public void initNoteList(String userId, String companyCode, int noteType, String loadType) {
		Disposable disposable = ServiceManager.getDecorationService()
				.getNoteList(companyCode, userId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					result.handleResult(() -> {
						List<NoteModel> noteModelList = result.getData();
						if (loadType.equals(LOADDATA)) {
							view.onNoteInited(noteModelList);
						} else {
							view.refreshNote(noteModelList);
						}
					});
				}, e -> {
					e.printStackTrace();
					view.toastMessage("网络错误，请检查网络连接");
					// Only a refresh is told of the failure through refreshFail; a first load just
					// gets the toast.
					if (loadType.equals(REFRESH)) {
						view.refreshFail();
					}
				});
		disposables.add(disposable);
	}
	
	@Override
	public void searchNote(String companyCode, String userId, String query, String loadType) {
		SearchNoteReq request = new SearchNoteReq(companyCode, userId, query);
		Disposable disposable = ServiceManager.getDecorationService()
				.searchNoteList(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					result.handleResult(() -> {
						if (loadType.equals(LOADDATA)) {
							view.loadSearchNote(result.getData());
						} else {
							view.refreshSearchNote(result.getData());
						}
					}, () -> {
						view.toastMessage(result.getErrMsg());
						if (loadType.equals(REFRESH)) {
							view.refreshFail();
						}
					});
				}, e -> {
					e.printStackTrace();
					view.toastMessage("网络错误，请检查网络连接");
					if (loadType.equals(REFRESH)) {
						view.refreshFail();
					}
				});
		disposables.add(disposable);
	}
	
	@Override
	public void deleteNote(String userId, String companyCode, NoteModel noteModel) {
		// The request carries only the note id, but the whole NoteModel stays captured so the view
		// can remove that exact item on success.
		DeleteNoteReq deleteNoteReq = new DeleteNoteReq(userId, noteModel.getNoteId(), companyCode);
		Disposable disposable = ServiceManager.getDecorationService()
				.removeRecord(deleteNoteReq)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						result -> result.handleResult(
								() -> view.onNoteDeleteSuccess(noteModel),
								() -> view.onNoteDeleteFailed(result.getErrMsg())
						),
						e -> {
							e.printStackTrace();
							view.onNoteDeleteFailed("网络错误，请检查网络连接");
						});
		disposables.add(disposable);
	}
	
}

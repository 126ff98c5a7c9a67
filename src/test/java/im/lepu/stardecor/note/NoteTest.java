/*
 * Robolectric tests of the signed-in user's notes, each run against a fresh TestServer. setUp
 * signs in and keeps the user id and company code. The note helper uses them to store notes
 * straight through ServiceManager, as another device would. Each test opens NoteActivity once its
 * list has loaded and drives it by pull-down, search, the add action, a tap to edit or a left
 * swipe to delete. It then compares the rows' content texts, and often the server's own list from
 * serverNotes, with the expected order. In every expectation the note stored last comes first.
 * tearDown closes all screens before stopping the server.
 */
package im.lepu.stardecor.note;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import im.lepu.stardecor.R;
import im.lepu.stardecor.Screens;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.note.model.DeleteNoteReq;
import im.lepu.stardecor.note.model.NoteModel;
import im.lepu.stardecor.note.model.SaveNoteReq;

import static im.lepu.stardecor.Screens.closeAll;
import static im.lepu.stardecor.Screens.dialogButton;
import static im.lepu.stardecor.Screens.drag;
import static im.lepu.stardecor.Screens.followDelivered;
import static im.lepu.stardecor.Screens.openWithList;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.rowOffset;
import static im.lepu.stardecor.Screens.swipeLeft;
import static im.lepu.stardecor.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The notes of the signed-in user through NoteActivity, its NoteChildFragment and NoteAddActivity. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    /**
     * These two are filled by setUp and go into each save, list and delete request, so the seeded
     * notes belong to the user the screens show.
     */
    private String userId;
    private String company;

    @Before
    public void setUp() {
        TestServer.start();
        userId = TestServer.signIn().getUserId();
        company = TestServer.company();
    }

    @After
    public void tearDown() {
        closeAll();
        TestServer.stop();
    }

    @Test
    public void listsTheNotesAndAPullDownRefreshesThem() {
        note("买瓷砖");
        note("约水电工");
        NoteActivity notes = openNotes();
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        // 约水电工 was stored after 买瓷砖, so it heads the list.
        assertEquals(asList("约水电工", "买瓷砖"), rows(list));

        // This note reaches the server after the list loaded, so only the refresh can bring it in.
        note("量尺寸");   // stored meanwhile from elsewhere
        // The drag goes from y 20 down to y 400 at x 100, a pull of 380 px on the refresh layout.
        drag(notes.findViewById(R.id.refreshLayout), 100, 20, 100, 400);
        TestServer.await(() -> rows(list).size() == 3);
        assertEquals(asList("量尺寸", "约水电工", "买瓷砖"), rows(list));
        // The translation is back to 0, so the pull-down offset is gone once the refresh ends.
        assertEquals(0f, list.getTranslationY(), 0f);   // the refresh has finished
    }

    @Test
    public void searchesByTextAndClearingShowsTheWholeList() {
        note("买瓷砖");
        note("约水电工");
        note("瓷砖到货");
        NoteActivity notes = openNotes();
        RecyclerView list = notes.findViewById(R.id.recyclerView);

        TextView query = notes.findViewById(R.id.search_src_text);
        query.setText("瓷砖");
        // The search runs on the IME search action, not on typing alone.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> rows(list).size() == 2);
        // Only the two notes containing 瓷砖 match, newest first.
        assertEquals(asList("瓷砖到货", "买瓷砖"), rows(list));

        // Closing the search clears the query, and all three notes come back.
        notes.findViewById(R.id.search_close_btn).performClick();
        TestServer.await(() -> rows(list).size() == 3);
        assertEquals(asList("瓷砖到货", "约水电工", "买瓷砖"), rows(list));
    }

    @Test
    public void theAddActionWritesANewNoteAndTheListFollows() {
        note("买瓷砖");
        NoteActivity notes = openNotes();
        RecyclerView list = notes.findViewById(R.id.recyclerView);

        notes.findViewById(R.id.rightAction).performClick();
        NoteAddActivity add = followDelivered(notes, NoteAddActivity.class);
        // A new note hides the time, while an opened note shows it.
        assertEquals(View.GONE, add.findViewById(R.id.dateTime).getVisibility());
        ((TextView) add.findViewById(R.id.content)).setText("订橱柜");
        add.findViewById(R.id.rightAction).performClick();

        // The test first waits for the add screen to finish after saving, then for the list to
        // show the new note.
        TestServer.await(add::isFinishing);
        TestServer.await(() -> rows(list).size() == 2);
        assertEquals(asList("订橱柜", "买瓷砖"), rows(list));
        assertEquals(asList("订橱柜", "买瓷砖"), serverNotes());
    }

    @Test
    public void aTappedNoteOpensWithItsTimeAndTheChangeReachesTheList() {
        note("买瓷砖");
        NoteActivity notes = openNotes();
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        View row = row(list, 0);
        // The row's time is read before the tap, because the edit screen must show the same text.
        String shownTime = text(row, R.id.date);

        row.performClick();
        NoteAddActivity edit = followDelivered(notes, NoteAddActivity.class);
        TextView dateTime = edit.findViewById(R.id.dateTime);
        TextView content = edit.findViewById(R.id.content);
        assertEquals(View.VISIBLE, dateTime.getVisibility());
        assertEquals(shownTime, dateTime.getText().toString());
        assertEquals("买瓷砖", content.getText().toString());
        content.setText("买瓷砖 80x80");
        edit.findViewById(R.id.rightAction).performClick();

        TestServer.await(edit::isFinishing);
        // The list must equal a single row, so an edit replaces the note rather than adding one.
        TestServer.await(() -> rows(list).equals(asList("买瓷砖 80x80")));
        assertEquals(asList("买瓷砖 80x80"), serverNotes());
    }

    @Test
    public void aSwipedNoteIsDeletedAfterConfirmationAndCancelPutsItBack() {
        note("买瓷砖");
        note("约水电工");
        NoteActivity notes = openNotes();
        RecyclerView list = notes.findViewById(R.id.recyclerView);

        swipeLeft(list, 0);
        // During the confirmation the swiped row sits a full list width to the left, within 1 px.
        assertEquals(-list.getWidth(), rowOffset(list, 0), 1f);   // swiped out of sight
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        // Cancel slides the row back to 0, and both notes are still on the server.
        assertEquals(0f, rowOffset(list, 0), 0f);
        assertEquals(asList("约水电工", "买瓷砖"), serverNotes());

        swipeLeft(list, 0);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(() -> rows(list).size() == 1);
        assertEquals(asList("买瓷砖"), rows(list));
        assertEquals(asList("买瓷砖"), serverNotes());
    }

    @Test
    public void aDeleteTheServerRefusesBringsTheRowBackInTheListAndInSearchResults() {
        // The ids are kept so the notes can be removed behind the screen's back.
        int id = note("买瓷砖");
        int other = note("瓷砖到货");
        NoteActivity notes = openNotes();
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        // Another request removes the note meanwhile, so the server refuses this delete.
        ServiceManager.getDecorationService().removeRecord(new DeleteNoteReq(userId, id, company)).blockingFirst();

        // Row 1 is the older 买瓷砖, which is already gone on the server. The delete fails with
        // 记录不存在, and the row must stay in place at offset 0.
        swipeLeft(list, 1);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asList("瓷砖到货", "买瓷砖"), rows(list));
        assertEquals(0f, rowOffset(list, 1), 0f);

        TextView query = notes.findViewById(R.id.search_src_text);
        query.setText("到货");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> rows(list).size() == 1);
        // Now the search shows only 瓷砖到货, and that note is removed on the server too, so the same
        // refusal hits a search result.
        ServiceManager.getDecorationService().removeRecord(new DeleteNoteReq(userId, other, company)).blockingFirst();
        // Without the reset the earlier toast with the same text would end the wait at once.
        ShadowToast.reset();
        swipeLeft(list, 0);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asList("瓷砖到货"), rows(list));
        assertEquals("the search result comes back", 0f, rowOffset(list, 0), 0f);
    }

    @Test
    public void aSearchResultStoredAfterTheListLoadedCanBeEditedAndDeleted() {
        note("买瓷砖");
        NoteActivity notes = openNotes();
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        // This note exists only on the server, so only the search below brings it onto the screen.
        // The test checks that such a row can still be edited and deleted.
        note("瓷砖到货");   // stored meanwhile from elsewhere
        TextView query = notes.findViewById(R.id.search_src_text);
        query.setText("瓷砖");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> rows(list).size() == 2);

        // Row 0 is 瓷砖到货, the newer note.
        edit(notes, row(list, 0), "瓷砖到货了");
        TestServer.await(() -> rows(list).equals(asList("瓷砖到货了", "买瓷砖")));
        edit(notes, row(list, 1), "买瓷砖 80x80");
        TestServer.await(() -> rows(list).equals(asList("瓷砖到货了", "买瓷砖 80x80")));

        swipeLeft(list, 0);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(() -> rows(list).size() == 1);
        assertEquals(asList("买瓷砖 80x80"), rows(list));
        assertEquals(asList("买瓷砖 80x80"), serverNotes());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens this row's note, writes the text over it and saves. */
    private static void edit(NoteActivity notes, View row, String content) {
        // The helper waits only for the edit screen to finish, and callers wait for the list
        // themselves.
        row.performClick();
        NoteAddActivity edit = followDelivered(notes, NoteAddActivity.class);
        ((TextView) edit.findViewById(R.id.content)).setText(content);
        edit.findViewById(R.id.rightAction).performClick();
        TestServer.await(edit::isFinishing);
    }

    /** A note stored on the server, as the user's other device would store it. */
    private int note(String content) {
        SaveNoteReq req = new SaveNoteReq();
        req.setUserId(userId);
        req.setCompanyCode(company);
        req.setContent(content);
        // The save blocks until the server answers, then returns the note id the server gave.
        return ServiceManager.getDecorationService().saveNote(req).blockingFirst().getData().getNoteId();
    }

    private List<String> serverNotes() {
        List<String> out = new ArrayList<>();
        // The contents come in the server's order, which the tests expect to match the screen's
        // newest-first order.
        for (NoteModel n : ServiceManager.getDecorationService().getNoteList(company, userId).blockingFirst().getData()) {
            out.add(n.getContent());
        }
        return out;
    }

    /** NoteActivity as the Mine tab opens it, once its list has loaded. */
    private static NoteActivity openNotes() {
        return openWithList(NoteActivity.class);
    }

    private static List<String> rows(RecyclerView list) {
        // The rows are read by their R.id.content views.
        return Screens.rows(list, R.id.content);
    }
}

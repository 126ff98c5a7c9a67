/*
 * Drives the contacts tab through Robolectric against the test server. Each test signs in, opens
 * My decoration on its first tab and waits until the two seeded other-worker rows are listed. It
 * then taps, edits or swipes, and checks both the screen and what the server stored, which it
 * reads back through the decoration service. Every contact line is the name, five spaces, then the
 * phone. A contact without a phone shows the name and the spaces only, and tapping its call button
 * raises a toast instead of starting the dialler.
 */
package im.lepu.stardecor.myDecor;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.count;
import static im.lepu.stardecor.Screens.dialogButton;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.rowOffset;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.TestServer.company;
import static im.lepu.stardecor.myDecor.MyDecorScreens.open;
import static im.lepu.stardecor.myDecor.MyDecorScreens.swipeAside;
import static im.lepu.stardecor.myDecor.MyDecorScreens.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.myDecor.model.OtherWorker;
import im.lepu.stardecor.myDecor.model.Warranty;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.server.StandInServer;

/** The contacts tab of My decoration (LinkManFragment), the tab it opens on. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Holds the edited copy of the server data for the test that serves a house whose after-sales
     * contact has no phone.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in setUp and replaced by the test that reopens the screen; tearDown closes whichever
     * controller is current when it runs.
     */
    private ActivityController<MyDecorActivity> controller;
    private MyDecorActivity activity;
    private LinkManFragment contacts;
    private String userId;

    @Before
    public void setUp() {
        TestServer.start();
        userId = TestServer.signIn().getUserId();
        controller = open();
        activity = controller.get();
        contacts = shown(activity);
        // Contacts load asynchronously, so each test starts only once the two seeded worker rows
        // are listed.
        TestServer.await(() -> count(contacts.otherWorkerRV) == 2);
    }

    @After
    public void tearDown() {
        // A test that calls tearDown itself leaves a destroyed activity here unless it reopens the
        // screen; returning early keeps close and TestServer.stop from running a second time on
        // it.
        if (controller.get().isDestroyed()) return;
        close(controller);
        TestServer.stop();
    }

    @Test
    public void fixedContactsShownWithNameAndPhoneAndDialled() {
        assertEquals("赵监理     13900000001", contacts.info1.getText().toString());
        assertEquals("李想     13900000002", contacts.info2.getText().toString());
        assertEquals("孙经理     13900000003", contacts.info3.getText().toString());
        assertEquals("周售后     4008001234", contacts.info4.getText().toString());

        tap(contacts.call3);
        assertDials(activity, "13900000003");
    }

    @Test
    public void fixedContactWithoutPhoneSaysSoInsteadOfDialling() throws IOException {
        // a house whose after-sales contact has no phone yet
        tearDown();
        // Copies the standard server data and blanks only warranty.afterMarketTel before writing
        // it to the temporary folder, so this house differs from the default in that one field
        // alone.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("warranty").addProperty("afterMarketTel", "");
        Files.write(folder.getRoot().toPath().resolve("data.json"), data.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which getPort reads back for the base URL; the
        // finally block stops this server even when an assertion fails.
        StandInServer server = new StandInServer(folder.getRoot().toPath()).start(0);
        try {
            ServiceManager.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
            // Signs in again after the base URL points at the new server, before the screen is
            // reopened on the edited data.
            TestServer.signIn();
            controller = open();
            contacts = shown(controller.get());
            // With an empty phone the label is the name followed by the five separator spaces and
            // nothing else.
            TestServer.await(() -> contacts.info4.getText().toString().equals("周售后     "));

            tap(contacts.call4);
            // No dialler intent is started; the toast names the after-sales role instead.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            assertEquals("没有设置 售后 的联系电话", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void fixedContactChangedInTheDialogOnlyWithAllThreeFields() {
        // Tapping the designer line opens the contact dialog prefilled with that contact's role,
        // name and phone.
        tap(contacts.info2);
        View dialog = dialogView();
        assertEquals("设计师", text(dialog, R.id.role));
        assertEquals("李想", text(dialog, R.id.name));
        assertEquals("13900000002", text(dialog, R.id.phone));

        ((EditText) dialog.findViewById(R.id.name)).setText("  ");
        ((EditText) dialog.findViewById(R.id.phone)).setText("13911112222");
        tap(dialog.findViewById(R.id.commit));
        // A name of only spaces counts as empty, so commit is refused and the dialog stays up; the
        // phone typed meanwhile is kept for the next try.
        assertTrue("an empty name keeps the dialog open", dialog.isShown());

        ((EditText) dialog.findViewById(R.id.name)).setText("王设计");
        tap(dialog.findViewById(R.id.commit));
        // The label changes once the update is accepted; the stored warranty then has the new
        // designer name and phone while the supervisor is left as seeded.
        TestServer.await(() -> contacts.info2.getText().toString().equals("王设计     13911112222"));
        assertFalse(dialog.isShown());
        Warranty stored = warranty();
        assertEquals("王设计", stored.getDesigner());
        assertEquals("13911112222", stored.getDesignerTel());
        assertEquals("赵监理", stored.getSupervisor());
    }

    @Test
    public void otherWorkersListedAndCalled() {
        RecyclerView list = contacts.otherWorkerRV;
        // Row 0 has a phone and dials it; row 1 has none, so its call button toasts with the role
        // name, as the fixed contacts do.
        assertEquals("水电工", text(row(list, 0), R.id.role));
        assertEquals("吴师傅     13900000005", text(row(list, 0), R.id.info));
        assertEquals("木工", text(row(list, 1), R.id.role));

        tap(row(list, 0).findViewById(R.id.call));
        assertDials(activity, "13900000005");

        tap(row(list, 1).findViewById(R.id.call));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("没有设置 木工 的联系电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonAddsAWorkerOnThisTabAndAnEntryOnTheLedgerTab() {
        // The top bar's right action is shared by the tabs: on the ledger tab (index 3) it opens
        // the entry editor, and back on the contacts tab it opens an empty contact dialog.
        View add = activity.findViewById(R.id.rightAction);
        tapTab(activity, 3);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        started(activity, TallyAddActivity.class);

        tapTab(activity, 0);
        contacts = shown(activity);
        TestServer.await(() -> count(contacts.otherWorkerRV) == 2);
        tap(add);
        // A null next started activity shows the second tap launched no editor and only opened the
        // dialog.
        assertNull("the ledger's action is gone", shadowOf(activity).getNextStartedActivity());
        View dialog = dialogView();
        assertEquals("", text(dialog, R.id.name));
        ((EditText) dialog.findViewById(R.id.role)).setText("油漆工");
        ((EditText) dialog.findViewById(R.id.name)).setText("冯师傅");
        ((EditText) dialog.findViewById(R.id.phone)).setText("13900000009");
        tap(dialog.findViewById(R.id.commit));

        // The new worker is appended, becoming the third row and the entry at index 2 of the
        // stored extend list, with role, name and phone as typed.
        TestServer.await(() -> count(contacts.otherWorkerRV) == 3);
        assertEquals("冯师傅     13900000009", text(row(contacts.otherWorkerRV, 2), R.id.info));
        OtherWorker stored = warranty().getExtend().get(2);
        assertEquals("油漆工", stored.getWorkType());
        assertEquals("冯师傅", stored.getName());
        assertEquals("13900000009", stored.getTel());
    }

    @Test
    public void workerChangedByTappingIt() {
        // Tapping a worker row opens the same dialog prefilled with that worker; committing
        // changes the row in place, so the count stays 2 and the stored entry at index 1 gets the
        // new phone.
        tap(row(contacts.otherWorkerRV, 1));
        View dialog = dialogView();
        assertEquals("木工", text(dialog, R.id.role));
        assertEquals("郑师傅", text(dialog, R.id.name));
        ((EditText) dialog.findViewById(R.id.phone)).setText("13900000006");
        tap(dialog.findViewById(R.id.commit));

        TestServer.await(() -> text(row(contacts.otherWorkerRV, 1), R.id.info).equals("郑师傅     13900000006"));
        assertEquals(2, count(contacts.otherWorkerRV));
        assertEquals("13900000006", warranty().getExtend().get(1).getTel());
    }

    @Test
    public void workerDeletedBySwipingAfterTheConfirmation() {
        // Swiping a row aside asks for confirmation first; cancelling deletes nothing on the
        // server and slides the row back to offset 0.
        swipeAside(contacts.otherWorkerRV, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除吗?", shadowOf(confirm).getMessage().toString());
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, warranty().getExtend().size());
        assertEquals("the row is back", 0f, rowOffset(contacts.otherWorkerRV, 0), 0f);

        swipeAside(contacts.otherWorkerRV, 0);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes row 0, so the carpenter, who has no phone, moves up to row 0 and is
        // the only stored worker.
        TestServer.await(() -> count(contacts.otherWorkerRV) == 1);
        assertEquals("郑师傅     ", text(row(contacts.otherWorkerRV, 0), R.id.info));
        List<OtherWorker> stored = warranty().getExtend();
        assertEquals(1, stored.size());
        assertEquals("郑师傅", stored.get(0).getName());
    }

    /** The contact dialog shown over the tab. */
    private View dialogView() {
        // Looks the dialog fragment up by its tag in the contacts fragment's child manager and
        // returns its root view, which tests use to read and fill role, name and phone; with no
        // dialog showing, the lookup gives null and getView throws a NullPointerException.
        OtherWorkerFragmentDialog dialog = (OtherWorkerFragmentDialog)
                contacts.getChildFragmentManager().findFragmentByTag("OtherWorkerFragmentDialog");
        return dialog.getView();
    }

    private Warranty warranty() {
        // Reads the warranty as the server now holds it, blocking on the first response, so
        // assertions check stored state rather than the screen.
        return ServiceManager.getDecorationService().getMyWarranty(userId, company()).blockingFirst().getData();
    }
}

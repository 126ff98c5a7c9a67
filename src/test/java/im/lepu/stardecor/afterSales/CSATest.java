/*
 * Each test starts a fresh server, signs the demo user in, and stores contacts on the server
 * directly before opening the contacts screen. Results are checked twice: on the RecyclerView
 * rows, and by reading the list back through the app's CSA service, so the screen and the server
 * have to agree. The server lists contacts newest first, so the contact added last sits in row 0.
 * After each test every screen is closed and the server is stopped.
 */
package im.lepu.stardecor.afterSales;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.network.ServiceManager;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.closeAll;
import static im.lepu.stardecor.Screens.count;
import static im.lepu.stardecor.Screens.dialogButton;
import static im.lepu.stardecor.Screens.followDelivered;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.open;
import static im.lepu.stardecor.Screens.openWithList;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.rowOffset;
import static im.lepu.stardecor.Screens.rows;
import static im.lepu.stardecor.Screens.swipeLeft;
import static im.lepu.stardecor.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The after-sales contacts through CSAQueryActivity (CSAQueryFragment) and CSAEditActivity. */
@RunWith(RobolectricTestRunner.class)
public class CSATest {
    /**
     * Together with company, this keys every contact call: contacts are stored per user and per
     * company.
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
    public void listsTheContactsAndCallsOneOrSaysItHasNoPhone() {
        contact("王工", "13911112222", "幸福路1号");
        contact("李工", "", "和平路2号");
        CSAQueryActivity screen = openContacts();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 李工 was added second and shows in row 0, because the list runs newest first.
        assertEquals(asList("李工", "王工"), rows(list, R.id.name));
        assertEquals(asList("和平路2号", "幸福路1号"), rows(list, R.id.addressTV));

        // Row 1 is 王工, who has a phone number, so tapping the call button has to start a dial to
        // that number.
        row(list, 1).findViewById(R.id.call1).performClick();
        assertDials(screen, "13911112222");

        // Row 0 is 李工, whose phone number is empty: the screen shows a toast and starts no
        // activity.
        row(list, 0).findViewById(R.id.call1).performClick();
        assertEquals("没有设置该客服的联系电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void addsAContactOnlyWithAllThreeFields() {
        CSAQueryActivity screen = openContacts();
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // The right-hand action opens an empty CSAEditActivity for a new contact.
        screen.findViewById(R.id.actionRight).performClick();
        CSAEditActivity edit = followDelivered(screen, CSAEditActivity.class);
        ((TextView) edit.findViewById(R.id.nameET)).setText("张三");
        ((TextView) edit.findViewById(R.id.phoneET)).setText("13800001111");
        edit.findViewById(R.id.commit).performClick();
        // Runs any work posted to the main looper, so a finish triggered by the commit would
        // already show.
        idle();
        assertFalse(edit.isFinishing());
        // With the address still empty, nothing reaches the server.
        assertEquals(asList(), serverContacts());

        ((TextView) edit.findViewById(R.id.addressET)).setText("解放路3号");
        edit.findViewById(R.id.commit).performClick();
        TestServer.await(edit::isFinishing);
        // After the edit screen closes, the list reloads asynchronously, so the test waits for the
        // new row.
        TestServer.await(() -> rows(list, R.id.name).size() == 1);
        assertEquals(asList("解放路3号"), rows(list, R.id.addressTV));
        assertEquals(asList("张三 13800001111 解放路3号"), serverContacts());
    }

    @Test
    public void aTappedContactIsEditedAndTheListFollows() {
        contact("王工", "13911112222", "幸福路1号");
        contact("李工", "13933334444", "和平路2号");
        CSAQueryActivity screen = openContacts();
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Row 1 is the older contact, 王工.
        row(list, 1).performClick();
        CSAEditActivity edit = followDelivered(screen, CSAEditActivity.class);
        TextView address = edit.findViewById(R.id.addressET);
        assertEquals("王工", text(edit, R.id.nameET));
        assertEquals("13911112222", text(edit, R.id.phoneET));
        assertEquals("幸福路1号", address.getText().toString());
        address.setText("幸福路9号");
        edit.findViewById(R.id.commit).performClick();

        TestServer.await(edit::isFinishing);
        // After the edit, 王工 stays below 李工 both on the screen and on the server: editing a
        // contact does not move it to the top.
        TestServer.await(() -> rows(list, R.id.addressTV).equals(asList("和平路2号", "幸福路9号")));
        assertEquals(asList("李工 13933334444 和平路2号", "王工 13911112222 幸福路9号"), serverContacts());
    }

    @Test
    public void aSwipedContactIsDeletedAfterConfirmationAndCancelPutsItBack() {
        contact("王工", "13911112222", "幸福路1号");
        contact("李工", "13933334444", "和平路2号");
        CSAQueryActivity screen = openContacts();
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Row 0 is 李工; after the swipe it sits a full list width to the left, within 1 px.
        swipeLeft(list, 0);
        assertEquals(-list.getWidth(), rowOffset(list, 0), 1f);
        // The negative button slides the row back to offset 0 and deletes nothing on the server.
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0f, rowOffset(list, 0), 0f);
        assertEquals(2, serverContacts().size());

        swipeLeft(list, 0);
        // Confirming removes 李工, so only 王工 is left in both places.
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(() -> rows(list, R.id.name).size() == 1);
        assertEquals(asList("王工"), rows(list, R.id.name));
        assertEquals(asList("王工 13911112222 幸福路1号"), serverContacts());
    }

    @Test
    public void aListThatFailedToLoadSaysSoAndStillTakesAnAddedContact() {
        // With no server running, the first load fails and the screen shows the network-error
        // toast.
        TestServer.stop();
        CSAQueryActivity screen = open(CSAQueryActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestServer.await(() -> ShadowToast.showedToast("网络错误，请检查网络连接"));
        // The restart gives a new, empty server on a new port, and ServiceManager is pointed at
        // that port before the add below.
        TestServer.start();

        screen.findViewById(R.id.actionRight).performClick();
        CSAEditActivity edit = followDelivered(screen, CSAEditActivity.class);
        ((TextView) edit.findViewById(R.id.nameET)).setText("张三");
        ((TextView) edit.findViewById(R.id.phoneET)).setText("13800001111");
        ((TextView) edit.findViewById(R.id.addressET)).setText("解放路3号");
        edit.findViewById(R.id.commit).performClick();
        TestServer.await(edit::isFinishing);
        // The adapter's item count and the named rows both have to reach one; a row left over from
        // the failed load would break this.
        TestServer.await(() -> count(list) == 1 && rows(list, R.id.name).size() == 1);
        assertEquals(asList("张三 13800001111 解放路3号"), serverContacts());
    }

    /** A contact the company's back office stored for the user. */
    private void contact(String name, String tel, String address) {
        // Written straight into the server, without going through any app screen.
        TestServer.get().addContact(userId, company, name, tel, address);
    }

    /**
     * Reads the list back through the app's own service and flattens each contact to "name tel
     * address", so whole lists can be compared as strings.
     */
    private List<String> serverContacts() {
        List<String> out = new ArrayList<>();
        for (CSA c : ServiceManager.getCsaService().getCSAList(company, userId).blockingFirst().getData()) {
            out.add(c.getName() + " " + c.getTel() + " " + c.getAddress());
        }
        return out;
    }

    /** The contacts screen as the Mine tab opens it, once its list has loaded. */
    private static CSAQueryActivity openContacts() {
        return openWithList(CSAQueryActivity.class);
    }
}

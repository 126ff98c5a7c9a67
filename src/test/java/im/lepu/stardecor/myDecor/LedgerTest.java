/*
 * Drives the ledger tab and its entry editor through Robolectric against the test server. setUp
 * stores two entries directly through the decoration service before the screen opens, so the list
 * starts from known data. Tests then add, edit or swipe away entries and check the rows, the total
 * and the stored amounts read back from the server. Amounts go to and from the server as whole fen
 * and are shown as yuan with two decimals and thousands separators.
 */
package im.lepu.stardecor.myDecor;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.count;
import static im.lepu.stardecor.Screens.delivered;
import static im.lepu.stardecor.Screens.dialogButton;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.rowOffset;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.TestServer.company;
import static im.lepu.stardecor.myDecor.MyDecorScreens.open;
import static im.lepu.stardecor.myDecor.MyDecorScreens.swipeAside;
import static im.lepu.stardecor.myDecor.MyDecorScreens.tapTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.myDecor.model.TallyList;
import im.lepu.stardecor.myDecor.model.TallyModel;
import im.lepu.stardecor.myDecor.model.TallySaveReq;
import im.lepu.stardecor.network.ServiceManager;

/** The ledger tab of My decoration (TallyChildFragment) and its editor (TallyAddActivity). */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {

    private ActivityController<MyDecorActivity> controller;
    private MyDecorActivity activity;
    private TallyChildFragment ledger;
    private String userId;

    @Before
    public void setUp() {
        TestServer.start();
        userId = TestServer.signIn().getUserId();
        // two entries the user made before (amounts in fen); the newest is listed first
        save("水泥", 0, 35000);
        // Saved second, this income entry is the newest and so row 0; the total starts at
        // 10,000.00 − 350.00 = 9,650.00.
        save("首付款", 1000000, 0);
        controller = open();
        activity = controller.get();
        // Tab index 3 is the ledger.
        tapTab(activity, 3);
        ledger = shown(activity);
        TestServer.await(() -> count(ledger.recyclerView) == 2);
    }

    @After
    public void tearDown() {
        close(controller);
        TestServer.stop();
    }

    @Test
    public void entriesListedWithTheRunningTotalOnTheFirstLoad() {
        assertEquals("结存: 9,650.00元", ledger.totalBalance.getText().toString());
        View first = row(ledger.recyclerView, 0);
        assertEquals("首付款", text(first, R.id.content));
        assertEquals("收入: 10,000.00元", text(first, R.id.inComeTV));
        assertEquals("支出: 0.00元", text(first, R.id.spendingTV));
        // Each row's balance is its own income less spending, not a sum over earlier rows: row 0
        // shows 10,000.00 and row 1 shows −350.00.
        assertEquals("结存: 10,000.00元", text(first, R.id.balanceTV));
        assertEquals("结存: -350.00元", text(row(ledger.recyclerView, 1), R.id.balanceTV));
    }

    @Test
    public void entryAddedWithTheBalanceComputedAsIncomeLessSpending() {
        // The right action starts the editor for a new entry; delivered returns the intent the tap
        // started, and the editor is built from it by hand.
        tap(activity.findViewById(R.id.rightAction));
        Intent start = delivered(activity);
        ActivityController<TallyAddActivity> editor = Robolectric.buildActivity(TallyAddActivity.class, start).setup();
        TallyAddActivity add = editor.get();
        // A new entry hides the date field; editing an existing one shows it.
        assertEquals(View.GONE, add.dateTime.getVisibility());
        add.contentET.setText("瓷砖");
        add.incomeET.setText("100.5");
        add.spendingET.setText("320.258");
        // Input keeps at most two decimals, so 320.258 becomes 320.25, and the balance follows as
        // 100.50 − 320.25 = −219.75.
        assertEquals("two decimals at most", "320.25", add.spendingET.getText().toString());
        assertEquals("-219.75", add.balanceET.getText().toString());
        tap(add.findViewById(R.id.rightAction));

        // Saving finishes the editor, which is then driven to destroyed before the ledger is
        // checked for the new entry at the top.
        TestServer.await(add::isFinishing);
        editor.pause().stop().destroy();
        TestServer.await(() -> count(ledger.recyclerView) == 3);
        assertEquals("瓷砖", text(row(ledger.recyclerView, 0), R.id.content));
        assertEquals("结存: -219.75元", text(row(ledger.recyclerView, 0), R.id.balanceTV));
        // The total becomes 9,650.00 − 219.75 = 9,430.25, and the stored values are in fen: 10050,
        // 32025 and −21975.
        assertEquals("结存: 9,430.25元", ledger.totalBalance.getText().toString());
        TallyModel stored = ledger().getList().get(0);
        assertEquals("瓷砖", stored.getContent());
        assertEquals(10050, stored.getInCome());
        assertEquals(32025, stored.getSpending());
        assertEquals(-21975, stored.getBalance());
    }

    @Test
    public void entryChangedByTappingIt() {
        // Row 1 is the older cement entry; its editor is prefilled, with 350.00 formatted to two
        // decimals, and shows the date.
        tap(row(ledger.recyclerView, 1));
        Intent start = delivered(activity);
        ActivityController<TallyAddActivity> editor = Robolectric.buildActivity(TallyAddActivity.class, start).setup();
        TallyAddActivity edit = editor.get();
        assertEquals("水泥", edit.contentET.getText().toString());
        assertEquals("350.00", edit.spendingET.getText().toString());
        assertEquals(View.VISIBLE, edit.dateTime.getVisibility());
        edit.spendingET.setText("400");
        // Spending 400 with no income gives a balance of −400.00, and the total drops to 10,000.00
        // − 400.00 = 9,600.00, stored as 960000 fen.
        assertEquals("-400.00", edit.balanceET.getText().toString());
        tap(edit.findViewById(R.id.rightAction));

        TestServer.await(edit::isFinishing);
        editor.pause().stop().destroy();
        TestServer.await(() -> ledger.totalBalance.getText().toString().equals("结存: 9,600.00元"));
        assertEquals(2, count(ledger.recyclerView));
        assertEquals("支出: 400.00元", text(row(ledger.recyclerView, 1), R.id.spendingTV));
        TallyList stored = ledger();
        assertEquals(960000, stored.getSum());
        assertEquals(40000, stored.getList().get(1).getSpending());
    }

    @Test
    public void entryDeletedBySwipingAfterTheConfirmationAndKeptOnCancel() {
        // Cancelling the confirmation slides the row back and leaves both entries on the server;
        // confirming then removes the income entry, leaving only the cement one and a total of
        // −350.00.
        swipeAside(ledger.recyclerView, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除吗?", shadowOf(confirm).getMessage().toString());
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("the row is back", 0f, rowOffset(ledger.recyclerView, 0), 0f);
        assertEquals("首付款", text(row(ledger.recyclerView, 0), R.id.content));
        assertEquals(2, ledger().getList().size());

        swipeAside(ledger.recyclerView, 0);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> count(ledger.recyclerView) == 1);
        assertEquals("水泥", text(row(ledger.recyclerView, 0), R.id.content));
        assertEquals("结存: -350.00元", ledger.totalBalance.getText().toString());
        List<TallyModel> stored = ledger().getList();
        assertEquals(1, stored.size());
        assertEquals("水泥", stored.get(0).getContent());
    }

    private void save(String content, long income, long spending) {
        // Stores an entry straight through the service with balance = income − spending in fen,
        // blocking until the server answers.
        ServiceManager.getDecorationService()
                .saveTally(new TallySaveReq(userId, company(), content, income, spending, income - spending))
                .blockingFirst();
    }

    private TallyList ledger() {
        // Reads the entries and their sum as the server holds them, blocking on the first
        // response.
        return ServiceManager.getDecorationService().getTallyList(userId, company()).blockingFirst().getData();
    }
}

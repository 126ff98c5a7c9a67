/*
 * Tests the bills and warranty tabs of MyDecorActivity, tab indexes 4 and 5, which share one grid:
 * stored pictures followed by an add tile. setUp starts TestServer and signs in, keeping the user
 * id that the DecorationService calls need. openWithOnePictureEach seeds one picture for each tab
 * before the screen opens, so each grid starts with two rows. checkTab and deleteFirstInPreview
 * add and delete through the UI, then read the server's store back through a Supplier, so one
 * check serves both tabs.
 */
package im.lepu.stardecor.myDecor;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.count;
import static im.lepu.stardecor.Screens.delivered;
import static im.lepu.stardecor.Screens.grantPicturePermissions;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.pick;
import static im.lepu.stardecor.Screens.png;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.TestServer.company;
import static im.lepu.stardecor.myDecor.MyDecorScreens.open;
import static im.lepu.stardecor.myDecor.MyDecorScreens.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.myDecor.model.AddWarrantyImageReq;
import im.lepu.stardecor.myDecor.model.BillAddReq;
import im.lepu.stardecor.network.DecorationService;
import im.lepu.stardecor.network.ServiceManager;

/**
 * The bills (SaveBillFragment) and warranty slips (WarrantyFragment) tabs of My decoration: the
 * same grid of pictures, each tab with its own store on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsAndWarrantyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Closed by tearDown, whichever test opened it.
     */
    private ActivityController<MyDecorActivity> controller;
    /**
     * Set by signIn; used both for seeding and for reading the stores back.
     */
    private String userId;

    @Before
    public void setUp() {
        TestServer.start();
        userId = TestServer.signIn().getUserId();
    }

    @After
    public void tearDown() {
        close(controller);
        TestServer.stop();
    }

    @Test
    public void picturesListedSeveralAddedAndOneDeletedInThePreview() throws IOException {
        DecorationService service = ServiceManager.getDecorationService();
        MyDecorActivity activity = openWithOnePictureEach(service);
        // Permission is granted before checkTab starts picking from the device.
        grantPicturePermissions();

        // Each tab is checked against its own server query; the Supplier defers the call until
        // after the UI actions.
        checkTab(activity, 4, () -> service.getBills(userId, company()).blockingFirst().getData());
        checkTab(activity, 5, () -> service.getWarrantyImages(userId, company()).blockingFirst().getData());
    }

    @Test
    public void aTabWhoseViewWasRebuiltDeletesAPictureOnce() throws InterruptedException {
        MyDecorActivity activity = openWithOnePictureEach(ServiceManager.getDecorationService());

        // 4 is the bills tab and 5 the warranty tab.
        for (int tab : new int[]{4, 5}) {
            tapTab(activity, tab);
            Fragment fragment = shown(activity);
            TestServer.await(() -> count(fragment.getView().findViewById(R.id.recyclerView)) == 2);
            // the view is taken down and built again while the fragment lives on
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            RecyclerView grid = fragment.getView().findViewById(R.id.recyclerView);
            TestServer.await(() -> count(grid) == 2);
            // Reset so only toasts from this deletion are counted.
            ShadowToast.reset();
            deleteFirstInPreview(activity, grid);
            // A repeated removal request gets 300 ms to be answered before idle runs its
            // callbacks; zero toasts shows the removal was sent once.
            Thread.sleep(300);   // time for a second removal to be answered
            idle();
            assertEquals(0, ShadowToast.shownToastCount());   // no "不存在" for a removal sent twice
        }
    }

    /** Stores one bill and one warranty picture for the user, then opens My decoration. */
    private MyDecorActivity openWithOnePictureEach(DecorationService service) {
        // The seeded image entries are plain strings stored as given; listing them needs no file.
        BillAddReq bill = new BillAddReq();
        bill.setUserId(userId);
        bill.setCompanyCode(company());
        bill.setImages(Collections.singletonList("bill-before"));
        service.addBills(bill).blockingFirst();
        service.addWarrantyImage(new AddWarrantyImageReq(userId, company(), Collections.singletonList("slip-before")))
                .blockingFirst();
        // The screen opens after seeding, so its first load already includes both pictures.
        controller = open();
        return controller.get();
    }

    /** On this tab: one stored picture and the add tile; two picked; the first deleted. */
    private void checkTab(MyDecorActivity activity, int tab, Supplier<List<ImageBean>> stored) throws IOException {
        tapTab(activity, tab);
        Fragment fragment = shown(activity);
        RecyclerView grid = fragment.getView().findViewById(R.id.recyclerView);
        // Two rows: the stored picture plus the add tile.
        TestServer.await(() -> count(grid) == 2);

        // Row 1 is the add tile; picking two PNGs named after the tab adds them, giving 4 rows and
        // 3 stored entries.
        tap(row(grid, 1));
        pick(activity, png(folder.getRoot(), tab + "a.png", 0x00FF00), png(folder.getRoot(), tab + "b.png", 0xFFFF00));
        TestServer.await(() -> count(grid) == 4);
        assertEquals(3, stored.get().size());

        // The deletion must remove exactly one entry, 3 down to 2, and it must be the one with the
        // deleted id.
        long deleted = deleteFirstInPreview(activity, grid);
        List<ImageBean> left = stored.get();
        assertEquals(2, left.size());
        assertTrue(left.stream().noneMatch(b -> b.getId() == deleted));
    }

    /** Opens the first picture of the grid in the preview and deletes it there; answers its id. */
    private static long deleteFirstInPreview(MyDecorActivity activity, RecyclerView grid) {
        // The wait below is relative to this count, so the helper works however many rows the grid
        // holds.
        int before = count(grid);
        tap(row(grid, 0));
        Intent start = delivered(activity, PhotoPreviewActivity.class);
        // The id is read from the first bean in the preview's image list, the picture tapped at
        // row 0, before the preview starts.
        long deleted = start.<ImageBean>getParcelableArrayListExtra("Images").get(0).getId();
        // The preview is built from the delivered intent, so it gets the same image list and index
        // the grid sent.
        ActivityController<PhotoPreviewActivity> preview = Robolectric.buildActivity(PhotoPreviewActivity.class, start).setup();
        tap(preview.get().findViewById(R.id.rightAction));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waiting for the grid to shrink by one shows the removal has reached the tab that opened
        // the preview.
        TestServer.await(() -> count(grid) == before - 1);
        preview.pause().stop().destroy();
        return deleted;
    }
}

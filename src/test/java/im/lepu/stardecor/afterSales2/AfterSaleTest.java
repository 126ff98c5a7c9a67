/*
 * Robolectric tests drive the after-sale screen against a local test server that setUp starts,
 * signs into and grants picture permissions for, and that tearDown stops after closing every
 * screen. Each test fills the form, usually after chooseAreaAndTime has set the area and visit
 * time, then taps commit. The tests check the toast and the after-sale requests the server
 * recorded under the signed-in user and company. Photos are one-colour PNG files written into the
 * temporary folder. The submitted object keys are matched back to those files by downloading each
 * stored object and comparing bytes.
 */
package im.lepu.stardecor.afterSales2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import im.lepu.stardecor.R;
import im.lepu.stardecor.Screens;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.network.OssManager;
import im.lepu.stardecor.network.ServiceManager;

import static im.lepu.stardecor.Screens.closeAll;
import static im.lepu.stardecor.Screens.followDelivered;
import static im.lepu.stardecor.Screens.grantPicturePermissions;
import static im.lepu.stardecor.Screens.open;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An after-sale request through AfterSaleActivity, its area sheet, pickers, photo picker and preview. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    /**
     * Gives each test a fresh directory for the generated PNG files, deleted again after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in setUp from the sign-in; with company it is the key under which the server lists the
     * after-sale requests it received.
     */
    private String userId;
    private String company;

    @Before
    public void setUp() {
        // The server has to be running before signIn, which talks to it.
        TestServer.start();
        userId = TestServer.signIn().getUserId();
        company = TestServer.company();
        grantPicturePermissions();
    }

    @After
    public void tearDown() {
        // Screens are closed before the server stops, the reverse of the order in setUp.
        closeAll();
        TestServer.stop();
    }

    @Test
    public void sendsTheTwoPhotosLeftAfterOneIsRemovedInThePreview() throws IOException {
        AfterSaleActivity screen = open(AfterSaleActivity.class);
        chooseAreaAndTime(screen);

        // Three photos picked at once; the first one shown (the last picked) is then removed in the preview.
        String red = png("red.png", 0xff0000), green = png("green.png", 0x00ff00), blue = png("blue.png", 0x0000ff);
        // Before any photo is chosen, row 0 of this list is the add tile, and clicking it starts
        // the photo picker for a result.
        RecyclerView photos = screen.findViewById(R.id.recyclerView);
        row(photos, 0).performClick();
        idle();
        // The picker's own intent is reused so that receiveResult answers that same request,
        // handing back the three file paths under "select_result".
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(red, green, blue))));
        idle();
        assertEquals(4, photos.getAdapter().getItemCount());   // three photos and the add tile
        // With photos present, row 0 is the first photo shown, which is the last one picked
        // (blue), so removing it should leave red and green.
        row(photos, 0).performClick();
        PhotoPreviewActivity preview = followDelivered(screen, PhotoPreviewActivity.class);
        // The preview's right action asks for confirmation. The dialog's positive button removes
        // the photo, and the count drops from 4 to 3.
        tap(preview, R.id.rightAction);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, photos.getAdapter().getItemCount());

        ((TextView) screen.findViewById(R.id.addressET)).setText("幸福路1号");
        ((TextView) screen.findViewById(R.id.phoneET)).setText("13911112222");
        ((TextView) screen.findViewById(R.id.requireET)).setText("客厅墙面开裂");
        tap(screen, R.id.commit);
        // Submitting uploads and sends off the main thread, so this polls until the screen
        // finishes itself.
        TestServer.await(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Exactly one request should have reached the server for this user and company.
        List<JsonObject> sent = TestServer.get().getAfterSales(userId, company);
        assertEquals(1, sent.size());
        JsonObject request = sent.get(0);
        assertEquals("客厅", request.get("area").getAsString());
        assertEquals("13911112222", request.get("tel").getAsString());
        Set<String> sentPhotos = new HashSet<>();
        // The request holds object keys, not local paths. Each stored object's bytes are compared
        // with every local file to find its name. Keys matching red and green give {red.png,
        // green.png}, which shows that blue was the photo removed.
        for (JsonElement key : request.getAsJsonArray("images")) {
            byte[] stored = storedObject(key.getAsString());
            for (String photo : Arrays.asList(red, green, blue)) {
                if (Arrays.equals(Files.readAllBytes(Paths.get(photo)), stored)) sentPhotos.add(new File(photo).getName());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("red.png", "green.png")), sentPhotos);
    }

    @Test
    public void aPhotoThatFailsToUploadIsReported() throws IOException {
        AfterSaleActivity screen = open(AfterSaleActivity.class);
        chooseAreaAndTime(screen);
        // Writes a one-colour PNG into the temporary folder and returns the file.
        File red = Screens.png(folder.getRoot(), "red.png", 0xff0000);
        File gone = Screens.png(folder.getRoot(), "gone.png", 0x0000ff);
        row(screen.findViewById(R.id.recyclerView), 0).performClick();
        idle();
        // Both files are chosen in the picker opened by the add tile.
        Screens.pick(screen, red, gone);
        gone.delete();   // removed from the phone after it was picked

        ((TextView) screen.findViewById(R.id.addressET)).setText("幸福路1号");
        ((TextView) screen.findViewById(R.id.phoneET)).setText("13911112222");
        tap(screen, R.id.commit);
        TestServer.await(screen::isFinishing);
        // A failed upload does not stop the submission: the screen still finishes, with a warning
        // toast.
        assertTrue(ShadowToast.showedToast("部分文件可能提交失败,您可尝试重新提交失败的图片"));
        // Only the readable photo's key is recorded, so the images array has one entry.
        assertEquals(1, TestServer.get().getAfterSales(userId, company).get(0).getAsJsonArray("images").size());
    }

    @Test
    public void withoutAnAreaItSaysSoAndSendsNothing() {
        // chooseAreaAndTime is skipped, so no repair area is set.
        AfterSaleActivity screen = open(AfterSaleActivity.class);
        ((TextView) screen.findViewById(R.id.addressET)).setText("幸福路1号");
        ((TextView) screen.findViewById(R.id.phoneET)).setText("13911112222");
        tap(screen, R.id.commit);
        // Validation stops at the missing area: the toast asks for one and the server has no
        // request.
        assertEquals("请选择维修区域", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.get().getAfterSales(userId, company).isEmpty());
    }

    /** Picks the area 客厅 in the sheet and a time next year (6-15 09:05) in the pickers. */
    private static void chooseAreaAndTime(AfterSaleActivity screen) {
        // Opens the area sheet, whose list is read from the latest dialog.
        tap(screen, R.id.areaLayout);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Lets the sheet's list lay out its rows before a row is taken from it.
        idle();
        // Row 1 of the sheet is the area 客厅, as the label check below confirms.
        row(areas, 1).performClick();
        assertEquals("客厅", text(screen, R.id.areaTV));

        // Using next year keeps the chosen time in the future whenever the test runs.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        tap(screen, R.id.timeLayout);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(nextYear, 5, 15);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the date is confirmed, the time picker opens next; idling lets it appear before it
        // is read as the latest dialog.
        idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 5);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // DatePickerDialog months count from 0, so month 5 shows as 6. Month and day are not
        // padded, while hour and minute are, giving nextYear + "-6-15 09:05".
        assertEquals(nextYear + "-6-15 09:05", text(screen, R.id.timeTV));
    }

    /** Lets the main looper run for half a second (this screen's sheet and pickers take their time). */
    private static void idle() {
        // idleFor moves the looper's clock forward by 500 ms, so delayed tasks run too, not only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Clicks, then idles, so anything the click posts to the main looper has run before the caller
     * asserts.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private String png(String name, int rgb) throws IOException {
        // Returns the path as a string, the form in which the picker result carries files.
        return Screens.png(folder.getRoot(), name, rgb).getPath();
    }

    /** The bytes the object store holds under this key, as the app would load them again. */
    private static byte[] storedObject(String key) {
        // Builds the object's address as base URL + "oss/" + picture bucket + "/" + key, and
        // fetches it from the test server.
        return TestServer.download(ServiceManager.getBaseUrl() + "oss/" + OssManager.pictureBucket + "/" + key);
    }
}

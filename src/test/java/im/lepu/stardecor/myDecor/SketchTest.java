/*
 * Drives the renderings and drawings tabs through Robolectric against the test server, checking
 * each change both on screen and in the sketch info read back per type. Top-bar tab 1 shows type 0
 * and tab 2 shows type 1. Each list holds an add tile plus one row per picture, so an empty type
 * shows a single row. Pictures are added by picking files or seeded through the service, and
 * removed from the photo preview. A type's panorama link is edited, viewed or removed from a small
 * menu dialog, or opened straight in the editor when the type has none.
 */
package im.lepu.stardecor.myDecor;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.count;
import static im.lepu.stardecor.Screens.delivered;
import static im.lepu.stardecor.Screens.grantPicturePermissions;
import static im.lepu.stardecor.Screens.pick;
import static im.lepu.stardecor.Screens.png;
import static im.lepu.stardecor.Screens.row;
import static im.lepu.stardecor.Screens.shown;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.TestServer.company;
import static im.lepu.stardecor.myDecor.MyDecorScreens.open;
import static im.lepu.stardecor.myDecor.MyDecorScreens.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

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

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.home.PanoramViewActivity;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.myDecor.model.SketchAddReq;
import im.lepu.stardecor.myDecor.model.SketchInfo;
import im.lepu.stardecor.network.ServiceManager;

/** The renderings (type 0) and drawings (type 1) tabs of My decoration (SketchFragment). */
@RunWith(RobolectricTestRunner.class)
public class SketchTest {

    /**
     * Holds the PNG files picked in the upload test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MyDecorActivity> controller;
    private MyDecorActivity activity;
    private String userId;

    @Before
    public void setUp() {
        // Only signs in; each test opens the screen itself through openTab, sometimes after
        // seeding data through the service.
        TestServer.start();
        userId = TestServer.signIn().getUserId();
    }

    @After
    public void tearDown() {
        close(controller);
        TestServer.stop();
    }

    @Test
    public void severalPicturesPickedUploadedAndListedUnderTheirType() throws IOException {
        SketchFragment renderings = openTab(1);
        // Picture permissions are granted before tapping row 0, which on an empty list is the add
        // tile and leads to picking pictures.
        grantPicturePermissions();
        tap(row(renderings.recyclerView, 0));
        File red = png(folder.getRoot(), "red.png", 0xFF0000);
        File blue = png(folder.getRoot(), "blue.png", 0x0000FF);
        pick(activity, red, blue);

        // Two uploads plus the add tile make three rows; the order of the stored pictures is not
        // asserted, so each file only has to match one of the two downloads.
        TestServer.await(() -> count(renderings.recyclerView) == 3);
        List<ImageBean> stored = sketch(0).getSketchImages();
        assertEquals(2, stored.size());
        // the pictures themselves are in the object store, under the URLs the server answers
        List<byte[]> served = Arrays.asList(TestServer.download(stored.get(0).getUrl()),
                TestServer.download(stored.get(1).getUrl()));
        assertTrue(served.stream().anyMatch(b -> Arrays.equals(b, bytes(red))));
        assertTrue(served.stream().anyMatch(b -> Arrays.equals(b, bytes(blue))));
        // Uploads from the renderings tab go to type 0 only; type 1 stays empty and its tab shows
        // just the add tile.
        assertTrue(sketch(1).getSketchImages().isEmpty());

        SketchFragment drawings = openTabAgain(2);
        assertEquals("only the add tile", 1, count(drawings.recyclerView));
    }

    @Test
    public void pictureDeletedInThePreview() {
        // Seeds two pictures of type 1 before the screen opens, so the drawings tab lists two
        // pictures plus the add tile.
        addPictures(1, "first", "second");
        SketchFragment drawings = openTab(2);
        assertEquals(3, count(drawings.recyclerView));
        // The server's first picture is the one expected to survive the deletion.
        long kept = sketch(1).getSketchImages().get(0).getId();

        // Tapping row 1 opens the preview at picture 2 of 2; its right action asks for
        // confirmation, and confirming deletes that picture on the server and from the list.
        tap(row(drawings.recyclerView, 1));
        Intent start = delivered(activity, PhotoPreviewActivity.class);
        ActivityController<PhotoPreviewActivity> preview = Robolectric.buildActivity(PhotoPreviewActivity.class, start).setup();
        assertEquals("2/2", text(preview.get().findViewById(R.id.actionBar), R.id.actionTitle));
        tap(preview.get().findViewById(R.id.rightAction));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // The list shrinks to two rows before the preview is destroyed; the server then holds only
        // the kept picture.
        TestServer.await(() -> count(drawings.recyclerView) == 2);
        preview.pause().stop().destroy();
        List<ImageBean> stored = sketch(1).getSketchImages();
        assertEquals(1, stored.size());
        assertEquals(kept, stored.get(0).getId());
    }

    @Test
    public void panoramaLinkAddedThenViewed() {
        SketchFragment renderings = openTab(1);
        tap(renderings.getView().findViewById(R.id.panoramsLayout));
        Intent start = delivered(activity, PanoramEditActivity.class);
        ActivityController<PanoramEditActivity> edit = Robolectric.buildActivity(PanoramEditActivity.class, start).setup();
        // The link is typed with spaces around it and stored trimmed, under type 0 only.
        edit.get().contentET.setText(" https://pano.example/house ");
        tap(edit.get().findViewById(R.id.rightAction));
        TestServer.await(edit.get()::isFinishing);
        edit.pause().stop().destroy();
        assertEquals("https://pano.example/house", sketch(0).getSketchPanoramas().getPanoramasUrl());
        assertNull(sketch(1).getSketchPanoramas());

        // With a link set, tapping the panorama area shows a menu whose view option starts the
        // viewer with the link as its Url extra.
        tap(renderings.getView().findViewById(R.id.panoramsLayout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.viewPanoram));
        Intent view = delivered(activity, PanoramViewActivity.class);
        assertEquals("https://pano.example/house", view.getStringExtra("Url"));
        ActivityController<PanoramViewActivity> viewer = Robolectric.buildActivity(PanoramViewActivity.class, view).setup();
        assertEquals("装修全景", text(viewer.get().getWindow().getDecorView(), R.id.actionTitle));
        viewer.pause().stop().destroy();
    }

    @Test
    public void panoramaLinkChangedThenRemoved() {
        // Seeds a drawings link before the screen opens, so the first tap on the panorama area
        // shows the menu.
        SketchAddReq req = request(1);
        req.setPanoramasUrl("https://pano.example/old");
        ServiceManager.getDecorationService().addSketch(req).blockingFirst();
        SketchFragment drawings = openTab(2);

        tap(drawings.getView().findViewById(R.id.panoramsLayout));
        // The edit option opens the editor prefilled with the current link; saving stores the new
        // one for type 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.editPanoram));
        Intent start = delivered(activity);
        ActivityController<PanoramEditActivity> edit = Robolectric.buildActivity(PanoramEditActivity.class, start).setup();
        assertEquals("https://pano.example/old", edit.get().contentET.getText().toString());
        edit.get().contentET.setText("https://pano.example/new");
        tap(edit.get().findViewById(R.id.rightAction));
        TestServer.await(edit.get()::isFinishing);
        edit.pause().stop().destroy();
        assertEquals("https://pano.example/new", sketch(1).getSketchPanoramas().getPanoramasUrl());

        tap(drawings.getView().findViewById(R.id.panoramsLayout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.viewPanoram));
        Intent view = delivered(activity);
        assertEquals("the screen follows the change", "https://pano.example/new", view.getStringExtra("Url"));
        // The viewer gets the link just saved and the drawings tab's own title.
        assertEquals("水电全景", view.getStringExtra("Title"));

        tap(drawings.getView().findViewById(R.id.panoramsLayout));
        Dialog menu = ShadowDialog.getLatestDialog();
        // Removing closes the menu at once, while the screen's own state changes only when the
        // server's answer arrives.
        tap(menu.findViewById(R.id.removePanoram));
        assertFalse(menu.isShowing());
        // Until the server's answer reaches the screen, a tap still shows the menu.
        TestServer.await(() -> {
            tap(drawings.getView().findViewById(R.id.panoramsLayout));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertNull(sketch(1).getSketchPanoramas());
        Intent add = delivered(activity);
        assertEquals("with none left, the tap offers to add one",
                PanoramEditActivity.class.getName(), add.getComponent().getClassName());
        // The editor is started without a PanoramID extra, so getLongExtra returns its default of
        // −1.
        assertEquals(-1, add.getLongExtra("PanoramID", -1));
    }

    private SketchFragment openTab(int tab) {
        controller = open();
        activity = controller.get();
        return openTabAgain(tab);
    }

    /**
     * Switches the current activity's top bar to this tab and waits until at least the add tile is
     * listed; openTab first opens a fresh My decoration screen.
     */
    private SketchFragment openTabAgain(int tab) {
        tapTab(activity, tab);
        SketchFragment fragment = shown(activity);
        TestServer.await(() -> count(fragment.recyclerView) > 0);
        return fragment;
    }

    private SketchAddReq request(int type) {
        // Builds the base sketch request for the signed-in user and company; callers add images or
        // a panorama link before sending it.
        SketchAddReq req = new SketchAddReq();
        req.setUserId(userId);
        req.setCompanyCode(company());
        req.setType(type);
        return req;
    }

    private void addPictures(int type, String... keys) {
        SketchAddReq req = request(type);
        req.setImages(Arrays.asList(keys));
        // Sends the given strings as the image list of one add request, blocking until the server
        // answers.
        ServiceManager.getDecorationService().addSketch(req).blockingFirst();
    }

    private SketchInfo sketch(int type) {
        // Reads the images and panorama link the server holds for one type.
        return ServiceManager.getDecorationService().getMySketchInfo(userId, company(), type).blockingFirst().getData();
    }

    private static byte[] bytes(File file) {
        // Wraps the IOException so the helper can be called inside the stream lambdas.
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

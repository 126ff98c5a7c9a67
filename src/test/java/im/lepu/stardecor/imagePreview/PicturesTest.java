/*
 * Exercises the image-selector library's picker and crop screens and the app's photo preview.
 * DevicePictures answers MediaStore queries from its static path list, so the picker's grid shows
 * exactly the temporary files a test puts there. openPicker starts the picker from a bare host
 * activity through MultiImageSelector, tapTile taps grid tiles, and picked reads back what the
 * finished picker returned. The preview test subscribes to RxBus before it opens
 * PhotoPreviewActivity and collects each ImageBeanRemoveEvent; deleteAndAnswer taps remove and
 * answers the confirm dialog, so each confirmed delete can be checked by position and file.
 */
package im.lepu.stardecor.imagePreview;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.lepu.imageselectorlib.CropActivity;
import im.lepu.imageselectorlib.ImageCropper;
import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.imageselectorlib.MultiImageSelectorActivity;
import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.appCore.rxEvent.ImageBeanRemoveEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;

import io.reactivex.disposables.Disposable;

import static im.lepu.stardecor.Screens.follow;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.show;
import static im.lepu.stardecor.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking pictures (MultiImageSelector's picker), cropping one, and deleting one in the preview. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Each test gets fresh files that are deleted afterwards; every path given to the picker, crop
     * screen and preview points into this folder.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** The device's picture list: answers MediaStore queries with these paths, newest first. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; query reads the list
         * when it is called, so the test may assign it after registering the provider.
         */
        static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets one DATA column with a row for each path in list order, whatever
            // the uri, projection, selection or sort order; "newest first" therefore holds only if
            // paths is already in that order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * The picker only queries, so the other operations just answer null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        idle();
    }

    /** Starts the picker from a screen through MultiImageSelector, as the app's screens do. */
    private MultiImageSelectorActivity openPicker(MultiImageSelector selector) {
        // A plain Activity built with setup is enough to host the picker: the selector starts it
        // with request code 7, follow returns the picker activity it launched, and idle lets the
        // grid load its tiles.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        selector.start(host, 7);
        MultiImageSelectorActivity picker = follow(host, MultiImageSelectorActivity.class);
        idle();
        return picker;
    }

    private static void tapTile(MultiImageSelectorActivity picker, int position) {
        // Positions are adapter positions: when the camera tile is shown it is position 0 and the
        // pictures start at 1.
        RecyclerView grid = picker.findViewById(im.lepu.imageselectorlib.R.id.misGrid);
        tap(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    @SuppressWarnings("unchecked")
    private static List<String> picked(Activity picker) {
        // Fails unless the picker has finished with RESULT_OK, then returns the select_result list
        // from its result intent.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
    }

    @Test
    public void thePickerReturnsWhatTheUserPicks() throws Exception {
        // Reading images needs this permission; registering DevicePictures under the MediaStore
        // authority sends the picker's queries to it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
        // newFile creates empty files; the picker only needs their paths.
        String a = temp.newFile("a.png").getPath();
        String b = temp.newFile("b.png").getPath();
        DevicePictures.paths = Arrays.asList(a, b);

        // Several, with the camera tile first: taps mark pictures, done returns them in tap order.
        MultiImageSelectorActivity multi = openPicker(MultiImageSelector.getInstance(RuntimeEnvironment.getApplication())
                .showCamera(true).multi());
        RecyclerView grid = multi.findViewById(im.lepu.imageselectorlib.R.id.misGrid);
        // Three items: the camera tile plus the two pictures.
        assertEquals(3, grid.getAdapter().getItemCount());
        TextView done = multi.findViewById(im.lepu.imageselectorlib.R.id.misDone);
        // Done stays disabled until at least one picture is marked.
        assertFalse(done.isEnabled());
        // b (position 2) is tapped before a (position 1), so a result of [b, a] shows tap order,
        // not grid order; the counter then reads 2 out of a limit of 9.
        tapTile(multi, 2);
        tapTile(multi, 1);
        assertEquals("完成(2/9)", done.getText().toString());
        done.performClick();
        assertEquals(Arrays.asList(b, a), picked(multi));

        // One, no camera: a tap returns that picture at once.
        MultiImageSelectorActivity single = openPicker(MultiImageSelector.getInstance(RuntimeEnvironment.getApplication())
                .showCamera(false).single());
        // Single mode hides the done button; with no camera tile, position 1 is the second path,
        // b.
        assertEquals(View.GONE, single.findViewById(im.lepu.imageselectorlib.R.id.misDone).getVisibility());
        tapTile(single, 1);
        assertEquals(Arrays.asList(b), picked(single));

        // A picked picture that can't be read can't be cropped: done stays off and the user is told.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // gone.png is never created, so the crop screen cannot decode it; it shows the
        // load-failure toast and keeps its done action disabled.
        ImageCropper.getInstance().setImagePath(new File(temp.getRoot(), "gone.png").getPath()).startCrop(host, 8);
        CropActivity crop = follow(host, CropActivity.class);
        TestServer.await(() -> "图片加载失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(crop.findViewById(im.lepu.imageselectorlib.R.id.actionRight).isEnabled());
    }

    @Test
    public void deletingInThePreviewAsksFirstAndReportsThePosition() {
        // Subscribing before the preview opens means no removal is missed; other event types on
        // the bus are ignored.
        List<ImageBeanRemoveEvent> removed = new ArrayList<>();
        Disposable listener = RxBus.get().toObservable().subscribe(e -> {
            if (e instanceof ImageBeanRemoveEvent) removed.add((ImageBeanRemoveEvent) e);
        });
        // As AfterSaleActivity opens it: two photos and the add tile, at the second photo.
        ArrayList<ImageBean> images = new ArrayList<>(Arrays.asList(
                new ImageBean(1L, new File(temp.getRoot(), "a.png").getPath()),
                new ImageBean(1L, new File(temp.getRoot(), "b.png").getPath()),
                new ImageBean(-1L, null)));
        // The bean with id -1 and no url is the add tile, and index 1 opens the second photo; the
        // title counts only the two real photos, hence 2/2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putParcelableArrayListExtra("Images", images)
                .putExtra("CurrentIndex", 1)
                .putExtra("HashAddButton", true)
                .putExtra("HasRemoveButton", true);
        PhotoPreviewActivity preview = show(PhotoPreviewActivity.class, intent);
        TextView title = preview.findViewById(R.id.actionTitle);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals("2/2", title.getText().toString());

        // Cancelling the dialog must post no removal.
        deleteAndAnswer(preview, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(removed.isEmpty());

        // Confirming removes the photo at position 1, b.png; a is left as 1/1 and the pager has
        // one page, so the add tile is not a page and the preview stays open.
        deleteAndAnswer(preview, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, removed.get(0).getPosition());
        assertTrue(removed.get(0).getImageBean().getUrl().endsWith("b.png"));
        assertEquals("1/1", title.getText().toString());
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(preview.isFinishing());

        // The last real photo gone: only the add tile is left, so the preview closes.
        deleteAndAnswer(preview, DialogInterface.BUTTON_POSITIVE);
        // The second removal is a.png at position 0; with no real photo left, the preview
        // finishes.
        assertEquals(0, removed.get(1).getPosition());
        assertTrue(removed.get(1).getImageBean().getUrl().endsWith("a.png"));
        assertTrue(preview.isFinishing());
        // Disposed so this subscription does not keep collecting into later tests.
        listener.dispose();
    }

    private static void deleteAndAnswer(PhotoPreviewActivity preview, int button) {
        // rightAction opens the confirm dialog; its message is checked so the tap goes to the
        // delete confirmation and not to some other dialog.
        tap(preview, R.id.rightAction);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(button));
    }
}

/*
 * Covers three signed-in screens against TestServer: ProfileActivity's avatar change through
 * picking, cropping and uploading; PwdModifyActivity's checks; and FeedBackActivity's submission.
 * setUp starts the server, signs in the demo user and starts recordEvents into the events list,
 * which the avatar test waits on. tearDown disposes that recording before the server stops. Each
 * outcome is checked on the server side as well, through ServiceManager calls, TestServer's stored
 * feedback or a download of the uploaded file.
 */
package im.lepu.stardecor.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import im.lepu.imageselectorlib.CropActivity;
import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.imageselectorlib.MultiImageSelectorActivity;
import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.model.LoginReq;
import im.lepu.stardecor.appCore.UserPref;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.disposables.Disposable;

import static im.lepu.stardecor.Screens.follow;
import static im.lepu.stardecor.Screens.grantPicturePermissions;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.recordEvents;
import static im.lepu.stardecor.Screens.show;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in user's screens: avatar, password and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A synchronized list, so it can be filled from another thread while await reads it on the
     * test thread.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private Disposable listener;
    /**
     * pref reads the user info that the app stores after the upload.
     */
    private UserPref pref;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn();
        pref = new UserPref(RuntimeEnvironment.getApplication());
        listener = recordEvents(events);
    }

    @After
    public void tearDown() {
        idle();
        listener.dispose();
        TestServer.stop();
    }

    @Test
    public void changeAvatarPicksCropsUploadsAndStoresIt() throws Exception {
        grantPicturePermissions();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The demo user has no picture yet: the avatar shows the grey.
        ImageView avatar = profile.findViewById(R.id.avatar);
        idle();
        // With no head picture the avatar holds a plain ColorDrawable of #eeeeee; idle first lets
        // any image load settle.
        assertEquals(Color.parseColor("#eeeeee"), ((ColorDrawable) avatar.getDrawable()).getColor());

        tap(profile, R.id.avatar);
        Intent pick = started(profile, MultiImageSelectorActivity.class);
        // Tapping the avatar must request a single-picture pick with the camera tile offered.
        assertEquals(MultiImageSelectorActivity.MODE_SINGLE, pick.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, -1));
        assertTrue(pick.getBooleanExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false));

        // The picker hands back a 40x20 PNG; ImageCropper starts the square crop of it.
        File png = temp.newFile("picked.png");
        // The picked PNG is 40x20, so a square crop has the shorter edge as its side: 20.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // receiveResult returns the picker's result as if it had finished; the profile then starts
        // CropActivity for that path.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(png.getPath()))));
        Intent crop = started(profile, CropActivity.class);

        CropActivity cropper = show(CropActivity.class, crop);
        View done = cropper.findViewById(im.lepu.imageselectorlib.R.id.actionRight);
        // Done is enabled only once the image has been decoded.
        TestServer.await(done::isEnabled);
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        File croppedFile = new File(cropped.getStringExtra("CROP_IMAGE_PATH"));
        Bitmap square = BitmapFactory.decodeFile(croppedFile.getPath());
        assertEquals(20, square.getWidth());
        // 40x20 in, 20x20 out: the crop keeps the full height and trims the width.
        assertEquals(20, square.getHeight());

        // Returning the crop result starts the upload; the UserInfoChanged event shows the new URL
        // has been stored in pref.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, cropped);
        TestServer.await(() -> events.contains("UserInfoChanged"));
        String url = pref.getUserInfo().getHeadPicture();
        // The URL message in the assertion shows the actual value on failure; the stored URL must
        // sit under the server's object-store bucket path.
        assertTrue(url, url.startsWith(ServiceManager.getBaseUrl() + "oss/stardecor-picture/"));
        // The object store holds the cropped file under that URL.
        assertArrayEquals(Files.readAllBytes(croppedFile.toPath()), TestServer.download(url));
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(profile, R.id.modifyPwd);
        PwdModifyActivity screen = follow(profile, PwdModifyActivity.class);

        // A 5-character new password is refused on the device with the length toast; no request is
        // made, so no await is needed.
        type(screen, R.id.pwdOld, "000000");
        type(screen, R.id.pwdNew, "12345");
        tap(screen, R.id.commit);
        assertEquals("密码长度在6-14位", ShadowToast.getTextOfLatestToast());

        // A valid new password with the wrong old one is rejected by the server, and the screen
        // stays open.
        type(screen, R.id.pwdNew, "654321");
        tap(screen, R.id.commit);
        TestServer.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // With the correct old password, 123456, the change succeeds and the screen finishes.
        type(screen, R.id.pwdOld, "123456");
        tap(screen, R.id.commit);
        TestServer.await(screen::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password returning user id 1 proves the server really stored the
        // change.
        String companyCode = screen.getString(R.string.company_code);
        assertEquals("1", ServiceManager.getUserService().login(new LoginReq("13800000000", "654321", companyCode))
                .blockingFirst().getData().getUserId());
    }

    @Test
    public void sendFeedbackStoresItOnTheServer() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With only the address filled in, commit sends nothing, so the server's feedback list
        // stays empty.
        type(screen, R.id.address, "幸福路8号");
        tap(screen, R.id.commit);
        assertTrue(TestServer.get().getFeedback().isEmpty());

        // Once the content is filled in, commit submits, the screen finishes and exactly one
        // record is stored.
        type(screen, R.id.content, "工地门口的材料堆放太久了");
        tap(screen, R.id.commit);
        TestServer.await(screen::isFinishing);
        assertEquals("您的意见已提交成功,我们会尽快处理", ShadowToast.getTextOfLatestToast());
        List<JsonObject> feedback = TestServer.get().getFeedback();
        assertEquals(1, feedback.size());
        JsonObject stored = feedback.get(0);
        // The stored record carries the signed-in user's id along with both typed fields.
        assertEquals(Arrays.asList("1", "幸福路8号", "工地门口的材料堆放太久了"), Arrays.asList(
                stored.get("userId").getAsString(), stored.get("address").getAsString(), stored.get("content").getAsString()));
    }
}

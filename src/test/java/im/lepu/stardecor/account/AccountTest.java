/*
 * Drives sign-in, cancelling and registration through the real screens against a fresh test server
 * in each test. After each step it checks three results: the toast text, what UserPref has stored,
 * and the event names gathered by recordEvents. setUp starts the server before anything else runs,
 * and tearDown undoes the steps in reverse order. openLogin opens a new MainActivity each time it
 * is called and closes the previous one.
 */
package im.lepu.stardecor.account;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.appCore.UserPref;
import im.lepu.stardecor.main.MainActivity;

import io.reactivex.disposables.Disposable;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.follow;
import static im.lepu.stardecor.Screens.launch;
import static im.lepu.stardecor.Screens.recordEvents;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and registration, entered as the app enters them: the Mine tab, PlatformActivity, then LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Asserted as an ordered list, so both the order and any duplicate events count.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private Disposable listener;
    private UserPref pref;
    /**
     * Null until the first openLogin call; kept so that openLogin and tearDown can close the
     * latest controller.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by openLogin and read by assertMineTabShows.
     */
    private PlatformActivity platform;

    @Before
    public void setUp() {
        TestServer.start();
        pref = new UserPref(RuntimeEnvironment.getApplication());
        listener = recordEvents(events);
    }

    @After
    public void tearDown() {
        close(main);
        listener.dispose();
        TestServer.stop();
    }

    /** From the launcher: the Mine tab's 登录 / 注册 into PlatformActivity, then its "login" into LoginActivity. */
    private LoginActivity openLogin() {
        // Closing the earlier launcher first lets one test call openLogin twice and still leave
        // only one controller for tearDown.
        close(main);
        main = launch();
        tap(main.get(), R.id.mineTabView);
        tap(main.get(), R.id.signInLayout);
        platform = follow(main.get(), PlatformActivity.class);
        tap(platform, R.id.login);
        return follow(platform, LoginActivity.class);
    }

    /** Back on the launcher's screen once the sign-in screens have closed: the Mine tab shows this user. */
    private void assertMineTabShows(String phone) {
        // A successful sign-in or registration has to close PlatformActivity as well, not only the
        // screen it came from.
        assertTrue(platform.isFinishing());
        // Pausing and resuming gives the Mine tab a fresh onResume pass, so the checks below see
        // the user that was just stored.
        main.pause().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.signInLayout).getVisibility());
        assertEquals(phone, text(main.get(), R.id.minePhone));
    }

    @Test
    public void signInStoresTheUserAndRefusalsStoreNothing() {
        LoginActivity login = openLogin();

        // Empty password: nothing is sent.
        type(login, R.id.phoneNumber, "13800000000");
        // With only a phone number typed, tapping login shows no toast at all, so an empty
        // password is refused without a message.
        tap(login, R.id.login);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Wrong password: the server's message, nothing stored, the screen stays.
        type(login, R.id.password, "654321");
        tap(login, R.id.login);
        // The reply arrives asynchronously, so the toast only appears after the main looper has
        // been idled.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(pref.getUserInfo());
        // A refused sign-in sends neither UserInfoChanged nor LoginSuccess.
        assertTrue(events.isEmpty());
        assertFalse(login.isFinishing());

        type(login, R.id.password, "123456");
        tap(login, R.id.login);
        // Finishing LoginActivity is the signal that the successful reply has been handled.
        TestServer.await(login::isFinishing);
        assertEquals("1", pref.getUserId());
        assertEquals("13800000000", pref.getUserInfo().getMobilePhone());
        // UserInfoChanged has to come before LoginSuccess, and each event is sent only once.
        assertEquals(Arrays.asList("UserInfoChanged", "LoginSuccess"), events);
        assertMineTabShows("13800000000");
    }

    @Test
    public void leavingLoginOrPlatformSendsLoginCanceled() {
        LoginActivity login = openLogin();
        // Both the screen's own back arrow and the system back button count as cancelling.
        tap(login, R.id.actionBack);
        assertTrue(login.isFinishing());

        LoginActivity again = openLogin();
        again.onBackPressed();
        assertTrue(again.isFinishing());

        // The screen before it, left by its own back arrow.
        PlatformActivity platform = Robolectric.buildActivity(PlatformActivity.class).setup().get();
        tap(platform, R.id.actionBack);
        assertTrue(platform.isFinishing());
        // Three ways of leaving give exactly three events: each exit sends one LoginCanceled, and
        // no exit sends it twice.
        assertEquals(Arrays.asList("LoginCanceled", "LoginCanceled", "LoginCanceled"), events);
        assertNull(pref.getUserInfo());
    }

    @Test
    public void registerWithTheSentCodeSignsInAndClosesLoginAndPlatform() {
        LoginActivity login = openLogin();
        tap(login, R.id.register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        TextView countDown = register.findViewById(R.id.countDown);
        String phone = "13912345678";

        // A phone that is not 11 digits gets no code.
        type(register, R.id.phoneNumber, "1391234");
        // Seven digits are refused before any request, because only 11-digit numbers get a code.
        tap(register, R.id.countDown);
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(register, R.id.phoneNumber, phone);
        tap(register, R.id.countDown);
        // The label ends in 秒 only once the code request has succeeded and the countdown has
        // started.
        TestServer.await(() -> countDown.getText().toString().endsWith("秒"));
        String code = TestServer.lastCode(phone);
        assertEquals(6, code.length());
        // During the countdown a tap asks for no new code; after 60 s it offers to resend.
        tap(register, R.id.countDown);
        // idleFor moves the looper's clock forward without real waiting: after 30 of 60 seconds
        // the label reads 30秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(code, TestServer.lastCode(phone));
        assertEquals("30秒", countDown.getText().toString());
        // 30 + 31 = 61 s, which is past the 60 s countdown, so the label switches to the resend
        // offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", countDown.getText().toString());

        type(register, R.id.verifyCode, code);
        // Five characters fall below the 6–14 range; abc123 below has six characters and is
        // accepted.
        type(register, R.id.password, "12345");
        tap(register, R.id.next);
        assertEquals("密码长度在6-14位", ShadowToast.getTextOfLatestToast());

        type(register, R.id.password, "abc123");
        tap(register, R.id.next);
        TestServer.await(register::isFinishing);
        assertEquals(phone, pref.getUserInfo().getMobilePhone());
        assertEquals(Arrays.asList("UserInfoChanged", "LoginSuccess"), events);
        // Registering also closes the LoginActivity that opened RegisterActivity.
        assertTrue(login.isFinishing());
        assertMineTabShows(phone);
    }
}

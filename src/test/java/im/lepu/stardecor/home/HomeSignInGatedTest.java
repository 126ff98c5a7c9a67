/*
 * Checks home tiles that depend on sign-in. When signed out, my decoration goes to login; after
 * the phone and password are accepted, the home screen itself starts my decoration. When signed in
 * through TestServer.signIn, it starts at once. The designer and project-manager tiles open a web
 * page screen carrying URL and title extras. That screen's call button dials the hotline, and its
 * booking button asks for login until the user is signed in.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.main.MainActivity;
import im.lepu.stardecor.myDecor.MyDecorActivity;
import im.lepu.stardecor.order.OrderActivity;

import static im.lepu.stardecor.Screens.assertDials;
import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.follow;
import static im.lepu.stardecor.Screens.idle;
import static im.lepu.stardecor.Screens.openHome;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static im.lepu.stardecor.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My decoration behind sign-in, and the designer and project-manager pages with call and booking. */
@RunWith(RobolectricTestRunner.class)
public class HomeSignInGatedTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        idle();
        close(main);
        TestServer.stop();
    }

    @Test
    public void myDecorationSignedOutAsksSignInThenOpensByItself() {
        main = openHome();
        tap(main.get(), R.id.myDecorLayout);
        LoginActivity login = follow(main.get(), LoginActivity.class);
        // Pauses home as the login screen covers it. Nothing else is queued yet, so my decoration
        // must wait for the login result.
        main.pause();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        type(login, R.id.phoneNumber, "13800000000");
        type(login, R.id.password, "123456");
        tap(login, R.id.login);
        // Home is expected to start my decoration only after the login screen finishes, which
        // happens once the server accepts the credentials.
        TestServer.await(login::isFinishing);
        started(main.get(), MyDecorActivity.class);
    }

    @Test
    public void myDecorationSignedInOpensAtOnce() {
        TestServer.signIn();
        main = openHome();
        tap(main.get(), R.id.myDecorLayout);
        started(main.get(), MyDecorActivity.class);
    }

    @Test
    public void designerAndProjectManagerPagesCallTheHotlineAndBook() {
        main = openHome();
        tap(main.get(), R.id.projectManagerIv);
        // The project-manager screen is checked only through its intent extras and is never
        // opened.
        Intent manager = started(main.get(), WebViewWithOrderActivity.class);
        assertEquals("https://decor.example/xs/pm.jsp?companyCode=stardecor", manager.getStringExtra("Url"));
        assertEquals("找项目经理", manager.getStringExtra("ActionTitle"));

        tap(main.get(), R.id.findDesignerIv);
        WebViewWithOrderActivity designer = follow(main.get(), WebViewWithOrderActivity.class);
        assertEquals("找设计师", text(designer, R.id.actionTitle));
        assertEquals("https://decor.example/xs/designer.jsp?companyCode=stardecor",
                shadowOf((WebView) designer.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(designer, R.id.call);
        assertDials(designer, "4008001234");
        // booking needs a signed-in user
        tap(designer, R.id.goToOrder);
        // While signed out, booking leads to login instead of the order screen.
        started(designer, LoginActivity.class);
        TestServer.signIn();
        // The same tap after signIn reaches the order screen, so sign-in state is read at tap
        // time.
        tap(designer, R.id.goToOrder);
        // The default passed here is true, so a false result proves the extra was explicitly set
        // to false.
        assertFalse(started(designer, OrderActivity.class).getBooleanExtra("IsFromNearBy", true));
    }
}

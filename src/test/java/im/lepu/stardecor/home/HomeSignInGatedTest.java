package im.lepu.stardecor.home;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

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

import static im.lepu.stardecor.home.HomeScreen.assertDials;
import static im.lepu.stardecor.home.HomeScreen.follow;
import static im.lepu.stardecor.home.HomeScreen.started;
import static im.lepu.stardecor.home.HomeScreen.tap;
import static im.lepu.stardecor.home.HomeScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My decoration behind sign-in (J10), and the designer and project-manager pages with call and booking (J11). */
@RunWith(RobolectricTestRunner.class)
public class HomeSignInGatedTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        TestServer.stop();
    }

    @Test
    public void myDecorationSignedOutAsksSignInThenOpensByItself() {
        main = HomeScreen.open();
        tap(main.get(), R.id.myDecorLayout);
        LoginActivity login = follow(main.get(), LoginActivity.class);
        main.pause();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        tap(login, R.id.login);
        TestServer.await(login::isFinishing);
        started(main.get(), MyDecorActivity.class);
    }

    @Test
    public void myDecorationSignedInOpensAtOnce() {
        TestServer.signIn();
        main = HomeScreen.open();
        tap(main.get(), R.id.myDecorLayout);
        started(main.get(), MyDecorActivity.class);
    }

    @Test
    public void designerAndProjectManagerPagesCallTheHotlineAndBook() {
        main = HomeScreen.open();
        tap(main.get(), R.id.projectManagerIv);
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
        started(designer, LoginActivity.class);
        TestServer.signIn();
        tap(designer, R.id.goToOrder);
        assertFalse(started(designer, OrderActivity.class).getBooleanExtra("IsFromNearBy", true));
    }
}

package im.lepu.stardecor;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import im.lepu.stardecor.account.model.LoginReq;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.UserPref;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for tests: started in-process on a free port, with the app's ServiceManager
 * pointed at it. A fresh server knows the demo account 13800000000 / 123456 (userId "1").
 */
public class TestServer {

    private static StandInServer server;

    /** Starts a fresh server (stopping any earlier one) and points ServiceManager at it. */
    public static StandInServer start() {
        stop();
        try {
            server = new StandInServer().start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ServiceManager.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** The running server. */
    public static StandInServer get() {
        return server;
    }

    /** The last verification code the server "sent" to this phone. */
    public static String lastCode(String phone) {
        return server.getLastCode(phone);
    }

    /** Signs the demo account in through the app's login call and stores it as the app's user. */
    public static UserModel signIn() {
        UserModel user = ServiceManager.getUserService()
                .login(new LoginReq("13800000000", "123456", company()))
                .blockingFirst().getData();
        new UserPref(RuntimeEnvironment.getApplication()).setUserInfo(user);
        return user;
    }

    /** The company code the app sends. */
    public static String company() {
        return RuntimeEnvironment.getApplication().getString(R.string.company_code);
    }

    /** The bytes served at this URL (a picture in the server's object store, say). */
    public static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

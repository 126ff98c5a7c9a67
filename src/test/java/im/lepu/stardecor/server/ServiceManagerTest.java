/*
 * Checks the app's ServiceManager login call against TestServer. The right password must take
 * handleResult's success branch and return the phone number, and a wrong one must take the failure
 * branch with the server's message.
 */
package im.lepu.stardecor.server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.account.model.LoginReq;
import im.lepu.stardecor.appCore.App;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/** The app's own ServiceManager against the in-process stand-in server, both result branches. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void loginSucceedsWithThePasswordAndFailsWithAWrongOne() {
        List<String> outcomes = new ArrayList<>();
        // login waits for each outcome before returning, so outcomes keeps the order of the calls.
        login("123456", outcomes);
        login("wrong-password", outcomes);
        assertEquals("success 13800000000", outcomes.get(0));
        assertEquals("failure 密码错误", outcomes.get(1));
    }

    /** Logs in as the demo account, one call at a time, noting which branch handleResult took. */
    private void login(String password, List<String> outcomes) {
        // The size before the call lets the wait end on this call's own outcome.
        int before = outcomes.size();
        String companyCode = App.INSTANCE.getString(R.string.company_code);
        // The call runs on the io scheduler, and its result comes back on the main thread. A
        // transport error adds an error entry, so the wait still ends and the assertion fails with
        // that error.
        ServiceManager.getUserService().login(new LoginReq("13800000000", password, companyCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(
                        () -> outcomes.add("success " + result.getData().getMobilePhone()),
                        () -> outcomes.add("failure " + result.getErrMsg())),
                        e -> outcomes.add("error " + e));
        TestServer.await(() -> outcomes.size() > before);
    }
}

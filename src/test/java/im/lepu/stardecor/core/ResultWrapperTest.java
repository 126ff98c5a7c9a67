/*
 * Parses JSON into ResultWrapper<String> with Gson and checks handleResult. With returnValue 0 it
 * runs the first action in both its forms. Otherwise the one-action form toasts errMsg without
 * running the action, and the two-action form runs the second action.
 */
package im.lepu.stardecor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import im.lepu.stardecor.network.ResultWrapper;

@RunWith(RobolectricTestRunner.class)
public class ResultWrapperTest {

    private static ResultWrapper<String> parse(String json) {
        // The anonymous TypeToken subclass keeps the String type argument, so data is parsed as a
        // String.
        return new Gson().fromJson(json, new TypeToken<ResultWrapper<String>>() {}.getType());
    }

    /**
     * returnValue 0 with an empty errMsg is the success case here; returnValue 1 with a message
     * and null data is the failure case.
     */
    private final ResultWrapper<String> success = parse("{\"returnValue\":0,\"errMsg\":\"\",\"data\":\"u1\"}");
    private final ResultWrapper<String> failure = parse("{\"returnValue\":1,\"errMsg\":\"密码错误\",\"data\":null}");

    @Test
    public void successRunsTheFirstActionInBothForms() {
        AtomicBoolean ran = new AtomicBoolean();
        success.handleResult(() -> ran.set(true));
        assertTrue(ran.get());
        assertEquals("u1", success.getData());

        ran.set(false);
        // The failure action throws, so any call on the failure path fails the test.
        success.handleResult(() -> ran.set(true), () -> { throw new AssertionError("failure ran"); });
        assertTrue(ran.get());
        // Success shows no toast in either form.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void failureToastsTheServerMessageOrRunsTheSecondAction() {
        AtomicBoolean ran = new AtomicBoolean();
        failure.handleResult(() -> ran.set(true));
        assertFalse(ran.get());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // With a second action given, that action runs instead of a toast, so the count stays at
        // the 1 from the call above.
        failure.handleResult(() -> ran.set(true), () -> ran.set(true));
        assertTrue(ran.get());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("密码错误", failure.getErrMsg());
    }
}

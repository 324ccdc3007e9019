package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.sc.securewebview.jsbridge.CallBackFunction;

import java.util.Map;

import app.secure.StringLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The security bridge as the page calls it: the device id and login settings it keeps, read back and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityBridgeHandlerTest {

    /** The last answer the page got: its value, and whether the call failed. */
    static final class Answers implements CallBackFunction {
        Object value;
        boolean failed;

        @Override
        public void success(Object result) {
            value = result;
            failed = false;
        }

        @Override
        public void failed(Object error) {
            value = error;
            failed = true;
        }
    }

    private static SecurityBridgeHandler handler() {
        // the device's keystore (the host has none), and the context the application hands the
        // stores at start (MainApplication.onCreate)
        keystore.AndroidKeyStoreStandIn.install();
        pdfutil.PdfUtils.appContext = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return new SecurityBridgeHandler(TnCBridgeHandlerTest.host(activity, null));
    }

    @Test
    public void theBoundDeviceIdIsReadBackUntilTheStoreIsCleared() {
        SecurityBridgeHandler handler = handler();
        Answers answers = new Answers();

        handler.handler(StringLookup.lookup(530), "[\"device-42\"]", answers);
        handler.handler(StringLookup.lookup(538), "[]", answers);
        assertEquals("device-42", answers.value);

        handler.handler(StringLookup.lookup(527), "[]", answers);
        handler.handler(StringLookup.lookup(538), "[]", answers);
        assertTrue(answers.failed);
        assertEquals(StringLookup.lookup(521), answers.value);
    }

    @Test
    public void savedLoginSettingsShowInTheStatusAndAreDroppedByTheReset() {
        SecurityBridgeHandler handler = handler();
        Answers answers = new Answers();
        String settings = "[{\"" + StringLookup.lookup(518) + "\":\"token-1\",\"" + StringLookup.lookup(519)
                + "\":\"user-7\",\"" + StringLookup.lookup(520) + "\":true}]";

        handler.handler(StringLookup.lookup(541), settings, answers);
        assertFalse(answers.failed);
        handler.handler(StringLookup.lookup(526), "[]", answers);
        Map<?, ?> status = (Map<?, ?>) answers.value;
        assertEquals("user-7", status.get(StringLookup.lookup(508)));
        assertEquals(true, status.get(StringLookup.lookup(509)));
        assertEquals(StringLookup.lookup(500), status.get(StringLookup.lookup(507)));

        handler.handler(StringLookup.lookup(539), "[]", answers);
        handler.handler(StringLookup.lookup(526), "[]", answers);
        status = (Map<?, ?>) answers.value;
        assertEquals(StringLookup.lookup(500), status.get(StringLookup.lookup(508)));
        assertEquals(false, status.get(StringLookup.lookup(509)));
    }

    @Test
    public void settingsWithoutTheUserIdFailTheCall() {
        SecurityBridgeHandler handler = handler();
        Answers answers = new Answers();

        handler.handler(StringLookup.lookup(541), "[{\"" + StringLookup.lookup(518) + "\":\"token-1\"}]", answers);
        assertTrue(answers.failed);
        assertEquals(StringLookup.lookup(521), answers.value);
    }
}

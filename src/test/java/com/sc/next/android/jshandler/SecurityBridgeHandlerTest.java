package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import app.secure.StringLookup;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The security bridge (hidden name 2130) as MainActivity's first page calls it through "jsbridge": the
 * device id and login settings it keeps, read back and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityBridgeHandlerTest {
    private PageBridge page;

    /** The last answer to a call made by hand (NpsSurveyTest and ModalCloseConfirmTest): its value, and whether it failed. */
    static final class Answers implements com.sc.securewebview.jsbridge.CallBackFunction {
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

    @BeforeClass
    public static void startServer() throws Exception {
        PageBridge.startServer(new String[0], new HttpHandler[0]);
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        // the device's keystore (the host has none), before the app's stores are opened
        keystore.AndroidKeyStoreStandIn.install();
        page = new PageBridge();
    }

    @After
    public void closePage() {
        page.close();
    }

    private JsonObject call(int action, String data) {
        return page.call(2130, StringLookup.lookup(action), data);
    }

    @Test
    public void theBoundDeviceIdIsReadBackUntilTheStoreIsCleared() {
        assertEquals("OK", call(530, "[\"device-42\"]").get("status").getAsString());
        JsonObject got = call(538, "[]");
        assertEquals("OK", got.get("status").getAsString());
        assertEquals("device-42", got.get("responseData").getAsString());

        assertEquals("OK", call(527, "[]").get("status").getAsString());
        got = call(538, "[]");
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(StringLookup.lookup(521), got.get("responseData").getAsString());
    }

    @Test
    public void savedLoginSettingsShowInTheStatusAndAreDroppedByTheReset() {
        String settings = "[{\"" + StringLookup.lookup(518) + "\":\"token-1\",\"" + StringLookup.lookup(519)
                + "\":\"user-7\",\"" + StringLookup.lookup(520) + "\":true}]";

        assertEquals("OK", call(541, settings).get("status").getAsString());
        JsonObject status = call(526, "[]").getAsJsonObject("responseData");
        assertEquals("user-7", status.get(StringLookup.lookup(508)).getAsString());
        assertEquals(true, status.get(StringLookup.lookup(509)).getAsBoolean());
        assertEquals(StringLookup.lookup(500), status.get(StringLookup.lookup(507)).getAsString());

        call(539, "[]");
        status = call(526, "[]").getAsJsonObject("responseData");
        assertEquals(StringLookup.lookup(500), status.get(StringLookup.lookup(508)).getAsString());
        assertEquals(false, status.get(StringLookup.lookup(509)).getAsBoolean());
    }

    @Test
    public void settingsWithoutTheUserIdFailTheCall() {
        JsonObject got = call(541, "[{\"" + StringLookup.lookup(518) + "\":\"token-1\"}]");
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(StringLookup.lookup(521), got.get("responseData").getAsString());
    }
}

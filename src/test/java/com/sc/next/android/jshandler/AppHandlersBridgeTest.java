package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.events.GlobalEventBus;
import app.secure.StringLookup;
import app.tmx.MockTmxProvider;
import app.tmx.TmxProviders;

import com.belrazo.sdk.ChatClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sc.next.android.MainActivity;
import com.sc.next.android.R;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

/**
 * The app's own handlers the bridge factory hands on, called by MainActivity's first page through
 * "jsbridge" under their hidden names: device profiling (LocationJsHandler, 2126), the lock screen's
 * credential (DeviceCredentialHandler, 2123), the SSO page (ShareSsoHandler, 2131) and the chat SDK's
 * start (BelrazoHandler, 2136).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHandlersBridgeTest {
    private PageBridge page;
    private MainActivity activity;
    private ShadowActivity shadow;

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
        page = new PageBridge();
        activity = page.controller.get();
        shadow = Shadows.shadowOf(activity);
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void locationStartsTheDeviceProfilingAndTellsWhetherTheDeviceIsValid() {
        try {
            // org and session, no location flag: the profiler starts without asking for location
            JsonObject got = page.call(2126, StringLookup.lookup(118), "[\"org-7\",\"session-7\"]");
            assertEquals("OK", got.get("status").getAsString());
            assertEquals(StringLookup.lookup(109), got.get("responseData").getAsString());

            got = page.call(2126, StringLookup.lookup(120), "[\"device-7\"]");
            assertEquals("OK", got.get("status").getAsString());
            assertTrue(got.get("responseData").getAsBoolean());
        } finally {
            TmxProviders.provider = MockTmxProvider.INSTANCE;
        }
    }

    @Test
    public void deviceCredentialOpensTheLockScreenAndAnswersItsResult() {
        Shadows.shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        assertNull(page.call(2123, StringLookup.lookup(260), "[]", 200));
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", asked.getAction());
        shadow.receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("OK", page.answer("cb1", 1000).get("status").getAsString());

        // the user backs out of the lock screen
        assertNull(page.call(2123, StringLookup.lookup(260), "[]", 200));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        JsonObject got = page.answer("cb2", 1000);
        assertEquals("ERROR", got.get("status").getAsString());
        JsonObject reason = JsonParser.parseString(got.get("responseData").getAsString()).getAsJsonObject();
        assertEquals(StringLookup.lookup(267), reason.get(StringLookup.lookup(254)).getAsString());
    }

    @Test
    public void ssoShareOpensTheSsoPageWithThePagesAddress() {
        // the handler keeps the address under one hidden name (188) and hands it on under another
        // (215): one name, as the SSO page reads a single "url" argument; the SSO page's default
        // background (1666) is a colour
        System.setProperty("shield.lookup.188", "k-address");
        System.setProperty("shield.lookup.215", "k-address");
        System.setProperty("shield.lookup.1666", "#80000000");
        try {
            assertEquals("ERROR", page.call(2131, StringLookup.lookup(186), "[]").get("status").getAsString());

            String sso = PageBridge.prefix + "sso";
            JsonObject got = page.call(2131, StringLookup.lookup(186), "[\"" + sso + "\"]");
            assertEquals(got.toString(), "OK", got.get("status").getAsString());
            ShadowLooper.idleMainLooper();
            NavController nav = navHost().getNavController();
            assertEquals(R.Ids.sc_sso_webview, nav.getCurrentDestination().getId());
            assertEquals(sso, nav.getCurrentBackStackEntry().getArguments().getString("k-address"));
        } finally {
            System.clearProperty("shield.lookup.188");
            System.clearProperty("shield.lookup.215");
            System.clearProperty("shield.lookup.1666");
        }
    }

    @Test
    public void chatSdkStartsFromThePageWithItsAccessToken() throws Exception {
        try (AppSession session = new AppSession()) {
            String token = session.accessToken(AppSession.USER);
            // "init" sets the SDK up and signs in with the page's token
            String options = new JSONArray().put(new JSONObject().put("domain", "chat.test").put("baseUrl", session.gateway.baseUrl())
                    .put("apiGateway", session.gateway.apiDomain()).put("language", "en").put("accessToken", token)).toString();
            JsonObject got = page.call(2136, "init", options, 10000);

            assertEquals("OK", got.get("status").getAsString());
            assertTrue(got.get("responseData").getAsBoolean());
            assertTrue(ChatClient.isLinked());
            assertEquals(token, PreferenceManager.getToken(session.app));
            assertTrue(session.gateway.requests.contains("GET user/details"));
            assertTrue(PreferenceManager.getACLFUN1(session.app));
            // the session's end reaches the bridge's session-expire callback, which tells the page
            List<Object> expired = new ArrayList<>();
            GlobalEventBus.instance.register(StringLookup.lookup(1133), expired::add);
            session.signOut();
            assertEquals(1, expired.size());
        } finally {
            MEPMyProfileInteractorTemp.getMyProfileHideInteractor(activity).setOnSessionExpireCallback(null);
            MEPChatInteractorImpl chat = (MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(activity);
            chat.setOnTransaction2FACallback(null);
            chat.setOn2FAStatusCheckCallback(null);
        }
    }

    private NavHostFragment navHost() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return (NavHostFragment) fragment;
            }
        }
        throw new AssertionError("no nav host");
    }
}

package com.sc.next.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;

/**
 * The screens a user reaches by touch from the start, on a phone of 360 by 740 dp drawn with native
 * graphics: the first page's screen, then the chat home the page shows, its tabs, lists and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    @BeforeClass
    public static void startServer() throws Exception {
        PageBridge.startServer(new String[0], new HttpHandler[0]);
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Test
    public void screensFromTheStartAreUsableByTouch() throws Exception {
        List<String> faults = new ArrayList<>();
        PageBridge page = new PageBridge();
        MainActivity start = page.controller.get();
        faults.addAll(ScreenCheck.check(start, "start"));
        try (AppSession session = new AppSession()) {
            // a user whose rights give the home all its tabs
            String user = "walk@example.org";
            session.gateway.addUser(user, AppSession.PASSWORD, "Wes", "Ash", "ACL-FUN-1", "ACL-FUN-159", "ACL-FUN-14", "ACL-FUN-43", "ACL-FUN-130");
            HttpURLConnection auth = (HttpURLConnection) new URL(session.gateway.baseUrl() + "auth").openConnection();
            auth.setRequestMethod("POST");
            auth.setDoOutput(true);
            try (OutputStream out = auth.getOutputStream()) {
                out.write(("{\"username\":\"" + user + "\",\"password\":\"" + AppSession.PASSWORD + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            String token = new JSONObject(new String(auth.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getString("access_token");
            String options = new JSONArray().put(new JSONObject().put("domain", "chat.test").put("baseUrl", session.gateway.baseUrl())
                    .put("apiGateway", session.gateway.apiDomain()).put("language", "en").put("accessToken", token)).toString();
            JsonObject ready = page.call(2136, "init", options, 10000);
            assertEquals("OK", ready.get("status").getAsString());
            page.call(2136, "show", "[]");
            Intent shown = shadowOf(start).getNextStartedActivity();
            MEPMainActivity home = Robolectric.buildActivity(MEPMainActivity.class, shown).setup().get();
            faults.addAll(ScreenCheck.check(home, "home"));
            for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
                try {
                    ScreenCheck.tap(home.tabLayout.getTabAt(i).view);
                } catch (AssertionError untouched) {
                    faults.add(untouched.getMessage());
                    home.tabLayout.getTabAt(i).select();
                }
                faults.addAll(ScreenCheck.check(home, "home-" + home.tabLayout.getTabAt(i).getTag()));
            }
            session.signOut();
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }
}

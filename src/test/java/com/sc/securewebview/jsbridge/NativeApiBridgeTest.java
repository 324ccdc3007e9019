package com.sc.securewebview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.secure.StringLookup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sc.next.android.MainActivity;
import com.sc.next.android.R;
import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's native API handlers (NativeApiHandler in modes 5, 6 and 7, registered under hidden names
 * 1412, 1414 and 1411) and the app-info handler (1409), called through the page's "jsbridge" object
 * from MainActivity's first page; and the bridge's own answers for a name nothing is registered under
 * and for a page outside the allow-list.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeApiBridgeTest {
    /** What the page's server got: method, query, header X-Page and body of each request to /api. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private PageBridge page;

    @BeforeClass
    public static void startServer() throws Exception {
        HttpHandler api = exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-Page") + " " + body);
            PageBridge.reply(exchange, 200, "{\"balance\":12}");
        };
        PageBridge.startServer(new String[] {"/api"}, new HttpHandler[] {api});
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        requests.clear();
        page = new PageBridge();
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void pageHttpCallsGoNativelyAndAnswerStatusAndBody() {
        String api = PageBridge.prefix + "api";
        JsonObject got = page.call(1412, StringLookup.lookup(280),
                "[\"" + api + "\",{\"account\":\"7\"},{\"X-Page\":\"home\"}]");
        assertEquals("OK", got.get("status").getAsString());
        JsonObject response = JsonParser.parseString(got.get("responseData").getAsString()).getAsJsonObject();
        assertEquals(200, response.get("status").getAsInt());
        assertEquals("{\"balance\":12}", response.get("body").getAsString());
        assertEquals("GET account=7 home ", requests.get(0));

        // a request the page describes whole: method, address, body, headers
        got = page.call(1412, StringLookup.lookup(298), "[\"PUT\",\"" + api + "\",\"limit=5\",{\"X-Page\":\"cards\"}]");
        assertEquals("OK", got.get("status").getAsString());
        assertEquals("PUT null cards limit=5", requests.get(1));
    }

    @Test
    public void pageUploadSendsTheFileAsAFormPart() throws Exception {
        java.io.File file = new java.io.File(page.controller.get().getCacheDir(), "id-card.txt");
        java.nio.file.Files.writeString(file.toPath(), "card-content");
        JsonObject got = page.call(1412, StringLookup.lookup(303), "[\"" + PageBridge.prefix + "api\",{\"ref\":\"r1\"},"
                + "{\"X-Page\":\"kyc\"},\"file://" + file.getPath() + "\",\"document\",true]");
        assertEquals("OK", got.get("status").getAsString());
        String upload = requests.get(0);
        assertTrue(upload, upload.startsWith("POST null kyc "));
        assertTrue(upload, upload.contains("name=\"ref\"") && upload.contains("r1"));
        assertTrue(upload, upload.contains("name=\"document\"; filename=\"id-card.txt\"") && upload.contains("card-content"));
    }

    @Test
    public void appIdentityIsAnsweredFromThePackage() throws Exception {
        MainActivity activity = page.controller.get();
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        String label = String.valueOf(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()));

        assertEquals(activity.getPackageName(), data(page.call(1414, StringLookup.lookup(290), "[]")));
        assertEquals(label, data(page.call(1414, StringLookup.lookup(291), "[]")));
        assertEquals(String.valueOf(info.versionCode), data(page.call(1414, StringLookup.lookup(294), "[]")));

        JsonObject app = JsonParser.parseString(data(page.call(1409, "info", "[]"))).getAsJsonObject();
        assertEquals(activity.getPackageName(), app.get("packageName").getAsString());
        assertEquals(label, app.get("appName").getAsString());
        assertEquals(info.getLongVersionCode(), app.get("versionCode").getAsLong());
    }

    @Test
    public void openUriLeavesThePageForTheDeepLink() {
        String detail = page.controller.get().getString(R.string.deeplink_detail);

        assertNull(page.call(1411, StringLookup.lookup(281), "[\"" + detail + "\"]", 200));
        assertEquals(R.Ids.sc_legacy_webview, navHost().getNavController().getCurrentDestination().getId());
    }

    @Test
    public void unknownHandlerAndPageOutsideTheAllowListFail() {
        JsonObject got = page.call(9999, "any", "[]");
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(StringLookup.lookup(1479), got.get("responseData").getAsString());

        // the engine starts a page the allow-list does not hold: its calls reach no handler
        String outside = PageBridge.prefix.replace("127.0.0.1", "localhost") + "page";
        page.engine.getWebViewClient().onPageStarted(page.webView, outside, null);
        got = page.call(1414, StringLookup.lookup(290), "[]");
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(page.controller.get().getString(com.sc.securewebview.R.string.url_not_in_whitelist),
                got.get("responseData").getAsString());
    }

    private NavHostFragment navHost() {
        for (Fragment fragment : page.controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return (NavHostFragment) fragment;
            }
        }
        throw new AssertionError("no nav host");
    }

    private static String data(JsonObject answer) {
        assertEquals("OK", answer.get("status").getAsString());
        return answer.get("responseData").getAsString();
    }
}

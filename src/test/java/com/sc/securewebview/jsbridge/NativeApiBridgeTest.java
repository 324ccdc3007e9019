package com.sc.securewebview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.WindowManager;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The page's native API handlers (NativeApiHandler in modes 5, 6 and 7, registered under hidden names
 * 1412, 1414 and 1411), its modes 0-4 the app's bridge factory hands on (2112-2116: legacy page, language,
 * network state, secure flag, address book) and the app-info handler (1409), called through the page's
 * "jsbridge" object from MainActivity's first page; and the bridge's own answers for a name nothing is
 * registered under and for a page outside the allow-list.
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
        System.clearProperty("shield.lookup.313");
        System.clearProperty("shield.lookup.315");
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

    @Test
    public void legacyPageOpensTheLegacyWebViewWithThePagesScript() {
        JsonObject got = page.call(2112, StringLookup.lookup(319), "[\"/cards\",\"true\",\"start();\"]");

        assertEquals("OK", got.get("status").getAsString());
        assertEquals(R.Ids.sc_legacy_webview, navHost().getNavController().getCurrentDestination().getId());
        assertEquals("start();", navHost().getNavController().getCurrentBackStackEntry().getArguments()
                .getString(StringLookup.lookup(320)));
    }

    @Test
    public void networkStateTellsAValidatedWifiFromMobileData() {
        // the system services' names as the shield gives them
        System.setProperty("shield.lookup.313", Context.CONNECTIVITY_SERVICE);
        System.setProperty("shield.lookup.315", Context.WIFI_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) page.controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        assertEquals(StringLookup.lookup(316), data(page.call(2114, StringLookup.lookup(314), "[]")));
        JsonObject mobile = page.call(2114, StringLookup.lookup(312), "[]");
        assertFalse(mobile.get("responseData").getAsBoolean());
    }

    @Test
    public void secureFlagKeepsThePageOutOfScreenshotsUntilThePageAllowsThem() {
        int flags = WindowManager.LayoutParams.FLAG_SECURE;
        assertEquals("OK", page.call(2115, "secure", "[false]").get("status").getAsString());
        assertEquals(flags, page.controller.get().getWindow().getAttributes().flags & flags);

        assertEquals("OK", page.call(2115, "secure", "[true]").get("status").getAsString());
        assertEquals(0, page.controller.get().getWindow().getAttributes().flags & flags);
    }

    @Test
    public void addressBookKeepsWhatThePageStoresForAnAddress() {
        assertEquals("OK", page.call(2116, StringLookup.lookup(308), "[\"addr-1\",\"{\\\"name\\\":\\\"Ann\\\"}\"]")
                .get("status").getAsString());
        assertEquals("OK", page.call(2116, StringLookup.lookup(310), "[\"addr-1\"]").get("status").getAsString());
        assertEquals("{\"name\":\"Ann\"}", data(page.call(2116, StringLookup.lookup(280), "[\"addr-1\"]")));
        // a new address is kept with nothing stored for it
        page.call(2116, StringLookup.lookup(310), "[\"addr-2\"]");
        assertEquals("{}", data(page.call(2116, StringLookup.lookup(280), "[\"addr-2\"]")));

        JsonObject got = page.call(2116, StringLookup.lookup(280), "[]");
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(StringLookup.lookup(306), got.get("responseData").getAsString());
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

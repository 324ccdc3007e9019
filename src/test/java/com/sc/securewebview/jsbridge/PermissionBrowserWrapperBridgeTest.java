package com.sc.securewebview.jsbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentDialog;

import app.secure.StringLookup;

import com.google.gson.JsonObject;
import com.sc.next.android.MainActivity;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's permission request (PermissionRequestHandler, hidden name 1413), in-app browser
 * (InAppBrowser, 1416) and Cordova-style wrapper plugin (WrapperPlugin, 1415), called through
 * "jsbridge"; the system's permission dialog answers through the bridge's own result contract.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionBrowserWrapperBridgeTest {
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
    public void permissionHeldAnswersAtOnceAndRefusedFailsTheCall() {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(StringLookup.lookup(329));
        assertEquals("OK", page.call(1413, StringLookup.lookup(327), "[]").get("status").getAsString());
        assertNull(shadow.getNextStartedActivityForResult());

        Shadows.shadowOf(activity.getApplication()).denyPermissions(StringLookup.lookup(329));
        assertNull(page.call(1413, StringLookup.lookup(327), "[]", 200));
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(StringLookup.lookup(2054));
        assertArrayEquals(new String[] {StringLookup.lookup(328), StringLookup.lookup(329)}, names);
        answerPermissions(asked, names, new int[] {-1, -1});
        JsonObject got = page.answer("cb2", 1000);
        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(StringLookup.lookup(333), got.get("responseData").getAsString());
    }

    @Test
    public void inAppBrowserTellsThePageItsLoadsAndItsClose() {
        String site = PageBridge.prefix + "offers";
        assertNull(page.call(1416, "open", "[\"" + site + "\",\"_blank\",\"location=no,closebuttoncaption=Done\"]", 200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView browser = webView(dialog.getWindow().getDecorView());
        ShadowWebView engine = Shadows.shadowOf(browser);
        assertEquals(site, engine.getLastLoadedUrl());

        engine.getWebViewClient().onPageStarted(browser, site, null);
        JsonObject event = page.answer("cb1", 1000).getAsJsonObject("responseData");
        assertEquals("loadstart", event.get("type").getAsString());
        assertEquals(site, event.get("url").getAsString());

        // back goes back in the browser's history, and closes it when there is none
        engine.setCanGoBack(true);
        ((ComponentDialog) dialog).getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, engine.getGoBackInvocations());
        assertTrue(dialog.isShowing());
        engine.setCanGoBack(false);
        ((ComponentDialog) dialog).getOnBackPressedDispatcher().onBackPressed();
        assertEquals("exit", page.answer("cb1", 1000).getAsJsonObject("responseData").get("type").getAsString());

        // the close is answered, then the open's callback hears the exit
        page.call(1416, "close", "[]", 0);
        assertEquals("exit", page.answer("cb1", 1000).getAsJsonObject("responseData").get("type").getAsString());
        engine.getWebViewClient().onPageFinished(browser, "about:blank");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inAppBrowserOpenedAgainWithoutOptionsTakesTheDefaults() {
        String site = PageBridge.prefix + "offers";
        page.call(1416, "open", "[\"" + site + "\",\"_blank\",\"hidden=yes\"]", 200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        page.call(1416, "open", "[\"" + site + "\",\"_blank\",\"\"]", 200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrapperAsksStorageOpensLinksAndSettingsAndShowsToasts() {
        assertEquals(activity.getPackageName(),
                page.call(1415, "getBundleIdentifier", "[]").get("responseData").getAsString());

        assertNull(page.call(1415, "checkStoragePermission", "[]", 200));
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        answerPermissions(asked, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        assertEquals("OK", page.answer("cb2", 1000).get("status").getAsString());

        // a statement saved to the downloads once (no storage asked again), the page told its path;
        // the media store is Robolectric's, its first row the file's
        ShadowContentResolver files = Shadows.shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        files.registerOutputStream(Uri.parse("content://media/external/file/1"), saved);
        JsonObject got = page.call(1415, "savePDFBase64StrToFile", "[\"JVBERi0x\",\"statement.pdf\"]");
        assertEquals(got.toString(), "OK", got.get("status").getAsString());
        assertTrue(got.get("responseData").getAsString().endsWith("/statement.pdf"));
        assertEquals("%PDF-1", saved.toString());
        assertEquals(1, files.getInsertStatements().size());
        assertNull(shadow.getNextStartedActivityForResult());

        String link = "https://example.com/terms";
        assertEquals("ERROR", page.call(1415, "openLinkInBrowser", "[\"" + link + "\"]").get("status").getAsString());
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "com.example.browser";
        browserApp.activityInfo.name = "com.example.browser.Main";
        Shadows.shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browserApp);
        assertEquals("OK", page.call(1415, "openLinkInBrowser", "[\"" + link + "\"]").get("status").getAsString());
        assertEquals(Uri.parse(link), shadow.getNextStartedActivity().getData());

        // the app's notification settings, started through the bridge's activity launcher
        assertEquals("OK", page.call(1415, "openDeviceSetting", "[]").get("status").getAsString());
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("app_package"));

        page.call(1415, "toast", "[\"Statement saved\",1]", 0);
        assertEquals("Statement saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageGrantedAnswersTheCallThatAskedEvenAfterAnotherCall() {
        assertNull(page.call(1415, "checkStoragePermission", "[]", 200));
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(activity.getPackageName(),
                page.call(1415, "getBundleIdentifier", "[]").get("responseData").getAsString());
        answerPermissions(asked, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        assertEquals("OK", page.answer("cb1", 1000).get("status").getAsString());
    }

    @Test
    public void octopusLinkWithoutItsAppOpensTheStorePageAndAnswersThePage() {
        assertEquals("OK", page.call(1415, "goToOctopusAppLink", "[]").get("status").getAsString());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.octopuscards.nfc_reader"),
                shadow.getNextStartedActivity().getData());
    }

    /** The system's permission dialog answers the request intent with the names and their results. */
    private void answerPermissions(Intent asked, String[] names, int[] results) {
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(StringLookup.lookup(2057), names).putExtra(StringLookup.lookup(2058), results));
        ShadowLooper.idleMainLooper();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

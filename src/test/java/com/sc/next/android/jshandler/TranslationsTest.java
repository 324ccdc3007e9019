package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;

import app.config3.LocaleUpdater;
import app.locals.LocalProvider;
import app.secure.StringLookup;
import app.settings2.I18nManager;

import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's language (NativeApiHandler's mode 1, hidden name 2113, as MainActivity's first page calls
 * it through "jsbridge"): stored, and the native screens' translations loaded for it; read again by the
 * web actions' refresh (WebActionHandler mode 1, 2118).
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {
    private PageBridge page;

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
        // the device's keystore (the settings store is encrypted), before the app's stores are opened
        keystore.AndroidKeyStoreStandIn.install();
        page = new PageBridge();
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void thePagesLanguageLoadsTheTranslationsTheNativeScreensShow() {
        // the translations as the app makes them (I18nHolder's lazy): keys stand for themselves
        // until a language is set
        I18nManager translations = (I18nManager) new LocalProvider(24).invoke();
        assertEquals("webview.loadFail.title", translations.translate("webview.loadFail.title"));

        JsonObject got = page.call(2113, "locale", "[\"EN\"]");

        assertEquals("OK", got.get("status").getAsString());
        assertEquals("EN", LocaleUpdater.locale);
        assertEquals("The page could not be loaded", translations.translate("webview.loadFail.title"));
        assertEquals("{agreeText} ({second}s)", translations.translate("tnc.acceptBtn.withCountdown"));
        // a key with no translation still shows as itself
        assertEquals("no.such.key", translations.translate("no.such.key"));
    }

    @Test
    public void theWebActionsRefreshReadsTheStoredLanguageAgain() {
        page.call(2113, "locale", "[\"EN\"]");
        LocaleUpdater.locale = null;

        JsonObject got = page.call(2118, StringLookup.lookup(138), "[]");
        assertEquals("OK", got.get("status").getAsString());
        assertEquals(true, got.get("responseData").getAsBoolean());
        assertEquals("EN", LocaleUpdater.locale);
        // the user id it answers beside it
        assertEquals(page.controller.get().getPackageName(), page.call(2118, StringLookup.lookup(137), "[]")
                .get("responseData").getAsString());
    }

    @Test
    public void aCallWithoutALanguageFails() {
        JsonObject got = page.call(2113, "locale", "[]");

        assertEquals("ERROR", got.get("status").getAsString());
        assertEquals(StringLookup.get(274), got.get("responseData").getAsString());
    }
}

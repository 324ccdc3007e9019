package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config3.LocaleUpdater;
import app.locals.LocalProvider;
import app.secure.StringLookup;
import app.settings2.I18nManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The page's language (NativeApiHandler's locale action): stored, and the native screens' translations loaded for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = shield.ProtectedApplication.class)
public class TranslationsTest {

    private static NativeApiHandler localeHandler() {
        // the device's keystore (the settings store is encrypted) and the context the application
        // hands over at start (MainApplication.onCreate)
        keystore.AndroidKeyStoreStandIn.install();
        pdfutil.PdfUtils.appContext = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        return new NativeApiHandler(TnCBridgeHandlerTest.host(activity, page), 1);
    }

    /** The page's answer, once it came. */
    static final class Answer implements com.sc.securewebview.jsbridge.CallBackFunction {
        Object value;
        boolean failed;
        boolean answered;

        @Override
        public void success(Object result) {
            value = result;
            answered = true;
        }

        @Override
        public void failed(Object error) {
            value = error;
            failed = true;
            answered = true;
        }
    }

    private static void await(Answer answers) {
        for (int i = 0; i < 500 && !answers.answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void thePagesLanguageLoadsTheTranslationsTheNativeScreensShow() {
        NativeApiHandler handler = localeHandler();
        // the translations as the app makes them (I18nHolder's lazy): keys stand for themselves
        // until a language is set
        I18nManager translations = (I18nManager) new LocalProvider(24).invoke();
        assertEquals("webview.loadFail.title", translations.translate("webview.loadFail.title"));

        Answer answers = new Answer();
        handler.handler("locale", "[\"EN\"]", answers);
        await(answers);

        assertTrue(answers.answered);
        assertFalse(answers.failed);
        assertEquals("EN", LocaleUpdater.locale);
        assertEquals("The page could not be loaded", translations.translate("webview.loadFail.title"));
        assertEquals("{agreeText} ({second}s)", translations.translate("tnc.acceptBtn.withCountdown"));
        // a key with no translation still shows as itself
        assertEquals("no.such.key", translations.translate("no.such.key"));
    }

    @Test
    public void aCallWithoutALanguageFails() {
        NativeApiHandler handler = localeHandler();
        Answer answers = new Answer();

        handler.handler("locale", "[]", answers);
        await(answers);

        assertTrue(answers.failed);
        assertEquals(StringLookup.get(274), answers.value);
    }
}

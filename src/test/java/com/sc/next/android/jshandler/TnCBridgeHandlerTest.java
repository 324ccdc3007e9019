package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.sc.securewebview.SecureWebView;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import java.util.concurrent.ExecutorService;

import app.events.GlobalEventBus;
import app.secure.StringLookup;
import app.tnc.ui.TncTabsDialogFragment;
import app.tnc.ui.TncWebDialogFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The terms and conditions bridge (hidden name 2132) as MainActivity's first page calls it through
 * "jsbridge": the dialog it shows over the page, the answer on accept, the dismissal event.
 */
@RunWith(RobolectricTestRunner.class)
public class TnCBridgeHandlerTest {
    private PageBridge page;

    /** The web view's side of the bridge as a handler built by hand uses it (NpsSurveyTest, ModalCloseConfirmTest). */
    static BridgeInterface host(Context context, Fragment fragment) {
        return new BridgeInterface() {
            public Context getContext() { return context; }
            public Fragment getHostFragment() { return fragment; }
            public void setHostFragment(Fragment hostFragment) { throw new UnsupportedOperationException(); }
            public SecureWebView getHostWebView() { throw new UnsupportedOperationException(); }
            public ExecutorService getThreadPool() { throw new UnsupportedOperationException(); }
            public boolean hasPermission(String... permissions) { return false; }
            public void requestPermission(BridgeHandler handler, int requestCode, String... permissions) { }
            public void startActivityForResult(BridgeHandler handler, Intent intent, int requestCode, ActivityOptionsCompat options) { }
            public void takePicture(BridgeHandler handler, int requestCode, Uri uri) { }
            public void selectMediaContent(BridgeHandler handler, int requestCode, String mediaType) { }
            public void cropPhoto(BridgeHandler handler, Intent intent, int requestCode) { }
            public void unregisterLauncherCallBack() { }
        };
    }

    private static String terms(String configs) {
        return "[{" + configs + "\"" + StringLookup.get(604) + "\":\"https://bank.test/terms.pdf\",\""
                + StringLookup.get(606) + "\":\"pdf\",\"" + StringLookup.get(608) + "\":\"Accept the terms\"}]";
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
        page = new PageBridge();
    }

    @After
    public void closePage() {
        page.close();
    }

    /** The dialogs' manager: the one of the page's host fragment. */
    static FragmentManager dialogs(PageBridge page) {
        return ((SecureWebView) page.webView).bridgeInterface.getHostFragment().getParentFragmentManager();
    }

    @Test
    public void oneDocumentShowsTheWebDialogWhoseAcceptAnswersThePageAndTheEventDismissesIt() {
        assertNull(page.call(2132, StringLookup.get(615), terms(""), 200));
        TncWebDialogFragment dialog = (TncWebDialogFragment) dialogs(page).findFragmentByTag(StringLookup.get(616));
        assertTrue(dialog.isAdded());

        dialog.onAccept.invoke();
        JsonObject got = page.lastAnswer(1000);
        assertEquals("OK", got.get("status").getAsString());
        assertEquals(StringLookup.get(13), got.get("responseData").getAsString());

        GlobalEventBus.instance.dispatch(StringLookup.get(618));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        assertNull(dialogs(page).findFragmentByTag(StringLookup.get(616)));
    }

    @Test
    public void severalDocumentsShowTheTabbedDialog() {
        String configs = "\"" + StringLookup.get(600) + "\":[{\"url\":\"https://bank.test/a.pdf\",\"urlType\":\"pdf\"},"
                + "{\"url\":\"https://bank.test/b.html\",\"urlType\":\"web\"}],";

        page.call(2132, StringLookup.get(615), terms(configs), 200);
        assertTrue(dialogs(page).findFragmentByTag(StringLookup.get(616)) instanceof TncTabsDialogFragment);
    }

    @Test
    public void termsThatAreNotAnArrayFailTheCall() {
        JsonObject got = page.call(2132, StringLookup.get(615), "{}");
        assertEquals("ERROR", got.get("status").getAsString());
        assertNull(dialogs(page).findFragmentByTag(StringLookup.get(616)));
    }
}

package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.R;
import com.sc.securewebview.SecureWebView;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;

import java.util.concurrent.ExecutorService;

import app.events.GlobalEventBus;
import app.secure.StringLookup;
import app.tnc.ui.TncTabsDialogFragment;
import app.tnc.ui.TncWebDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The terms and conditions bridge as the page calls it: the dialog it shows, the answer on accept, the dismissal event. */
@RunWith(RobolectricTestRunner.class)
// The program's application is a shield.ProtectedApplication: on attach it fills the first-commit R ids.
@Config(application = shield.ProtectedApplication.class)
public class TnCBridgeHandlerTest {

    /** The web view's side of the bridge as the handlers use it: its context and host fragment. */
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

    private static TnCBridgeHandler handlerOnAHostFragment() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // the main activity's theme once its splash is done (postSplashScreenTheme)
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        Fragment page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        TnCBridgeHandler handler = new TnCBridgeHandler(host(activity, page));
        handler.initialize();
        return handler;
    }

    @Test
    public void oneDocumentShowsTheWebDialogWhoseAcceptAnswersThePageAndTheEventDismissesIt() {
        TnCBridgeHandler handler = handlerOnAHostFragment();
        SecurityBridgeHandlerTest.Answers answers = new SecurityBridgeHandlerTest.Answers();

        handler.handler(StringLookup.get(615), terms(""), answers);
        shadowOf(Looper.getMainLooper()).idle();
        TncWebDialogFragment dialog = (TncWebDialogFragment) handler.dialog;
        assertSame(dialog, handler.bridge.getHostFragment().getParentFragmentManager().findFragmentByTag(StringLookup.get(616)));

        dialog.onAccept.invoke();
        assertEquals(StringLookup.get(13), answers.value);

        GlobalEventBus.instance.dispatch(StringLookup.get(618));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(handler.dialog);
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void severalDocumentsShowTheTabbedDialog() {
        TnCBridgeHandler handler = handlerOnAHostFragment();
        String configs = "\"" + StringLookup.get(600) + "\":[{\"url\":\"https://bank.test/a.pdf\",\"urlType\":\"pdf\"},"
                + "{\"url\":\"https://bank.test/b.html\",\"urlType\":\"web\"}],";

        handler.handler(StringLookup.get(615), terms(configs), new SecurityBridgeHandlerTest.Answers());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handler.dialog instanceof TncTabsDialogFragment);
    }

    @Test
    public void termsThatAreNotAnArrayFailTheCall() {
        TnCBridgeHandler handler = handlerOnAHostFragment();
        SecurityBridgeHandlerTest.Answers answers = new SecurityBridgeHandlerTest.Answers();

        handler.handler(StringLookup.get(615), "{}", answers);
        assertTrue(answers.failed);
        assertNull(handler.dialog);
    }
}

package com.belrazo.binder.ui.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A subscription's web app: its page loads, and the page's "openApp" message opens the app it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebAppActivityTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    static Intent webApp(String url, String title, int type) {
        // as SubscriptionItemClickListener and WebAppNewUrlFragment start it
        return new Intent().putExtra("url", url).putExtra("title", title).putExtra("from", "Subscriptions").putExtra("type", type);
    }

    @Test
    public void subscriptionAppLoadsAndItsPageOpensAnotherApp() {
        BinderActivityTest.newChat("Apps");
        WebAppActivity screen = Robolectric.buildActivity(WebAppActivity.class,
                webApp("https://apps.example.com/home", "Billing", 20)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebAppFragment app = screen.appFragment;
        assertEquals("https://apps.example.com/home", shadowOf(app.webView).getLastLoadedUrl());

        app.presenter.getPostMessageListener().onMessagePosted(
                "{\"action\":\"openApp\",\"data\":{\"title\":\"Invoices\",\"url\":\"https://apps.example.com/inv\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(30, opened.getIntExtra("type", 0));
        WebAppActivity next = Robolectric.buildActivity(WebAppActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://apps.example.com/inv", shadowOf(next.sortedAppFragment.webView).getLastLoadedUrl());
        assertEquals("Invoices", next.sortedAppFragment.actionBar.titleView.getText().toString());
    }

    @Test
    public void anEmbeddedAppsPageIsSignedInAndCanPostMessages() {
        BinderActivityTest.newChat("Apps");
        WebAppActivity screen = Robolectric.buildActivity(WebAppActivity.class,
                webApp("https://portal.example.com/home", "Portal", 10)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = screen.embeddedFragment.webView;
        assertEquals("https://portal.example.com/home", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("android_object_postMessageListener"));
        assertTrue(CookieManager.getInstance().getCookie("https://portal.example.com/home").contains("token="));
    }

    @Test
    public void pagesMessageOpensTheAppOnTheUiThread() throws InterruptedException {
        List<Thread> openedOn = new ArrayList<>();
        WebAppJsBridge bridge = new WebAppJsBridge(new WebAppContract.View() {
            @Override public void setPresenter(WebAppContract.Presenter presenter) { }
            @Override public void openNewUrl(String url, String title) {
                openedOn.add(Thread.currentThread());
            }
        });
        // as a web view hands a page's message to its JavaScript interface: on a thread of its own
        Thread bridgeThread = new Thread(() -> bridge.onMessagePosted(
                "{\"action\":\"openApp\",\"data\":{\"title\":\"Invoices\",\"url\":\"https://apps.example.com/inv\"}}"));
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(Looper.getMainLooper().getThread()), openedOn);
    }

    @Test
    public void appOpenedAgainAfterSwitchingBackIsTheOneShown() {
        BinderActivityTest.newChat("Apps");
        ActivityController<WebAppActivity> controller = Robolectric.buildActivity(WebAppActivity.class,
                webApp("https://apps.example.com/home", "Billing", 20)).setup();
        // Billing, Invoices, Billing again, then Invoices again, in the one screen
        for (int type : new int[] {30, 20, 30}) {
            shadowOf(Looper.getMainLooper()).idle();
            controller.newIntent(type == 20 ? webApp("https://apps.example.com/home", "Billing", 20)
                    : webApp("https://apps.example.com/inv", "Invoices", 30));
        }
        shadowOf(Looper.getMainLooper()).idle();

        WebAppActivity screen = controller.get();
        assertFalse(screen.sortedAppFragment.isHidden());
        assertTrue(screen.appFragment.isHidden());
    }
}

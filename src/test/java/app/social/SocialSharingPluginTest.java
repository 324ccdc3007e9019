package app.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.sc.next.android.MainActivity;
import com.sc.next.android.jshandler.socialsharing.ShareChooserPendingIntent;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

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

/**
 * The page's social share (SocialSharingPlugin, 2135) on MainActivity's secure web view: the share options
 * become the system chooser, started through the bridge's activity launcher with mail and messaging
 * apps left out, the app picked there is reported to the app's receiver, and the chooser's result answers the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSharingPluginTest {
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
        System.clearProperty("shield.lookup.672");
    }

    @Test
    public void shareWithOptionsStartsTheChooserWithoutMailAppsReportsThePickedAppAndAnswersItsResult() throws Exception {
        // a mail app and a chat app that take plain text
        ResolveInfo mail = app("com.example.email", "com.example.email.Compose");
        ResolveInfo chat = app("com.example.chat", "com.example.chat.Share");
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain");
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(text, mail);
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(text, chat);

        // the chooser is built off the main thread; the page's answer waits for its result
        assertNull(page.call(2135, "shareWithOptions",
                "[{\"message\":\"My account\",\"subject\":\"Details\",\"url\":\"https://bank.test/a\",\"title\":\"Share with\"}]",
                100));
        Intent chooser = null;
        for (int i = 0; i < 500 && chooser == null; i++) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            chooser = started == null ? null : started.intent;
            Thread.sleep(10);
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("My account\nhttps://bank.test/a", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Details", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        Parcelable[] excluded = chooser.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS);
        assertArrayEquals(new Parcelable[] {new ComponentName("com.example.email", "com.example.email.Compose")}, excluded);

        // the chat app picked: the chooser reports it through its sender to the app's receiver, which reads it under
        // the hidden name 672 (the chooser's extra here)
        System.setProperty("shield.lookup.672", Intent.EXTRA_CHOSEN_COMPONENT);
        chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender.class).sendIntent(activity, 0,
                new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "com.example.chat.Share")), null, null);
        ShadowLooper.idleMainLooper();
        assertEquals("ComponentInfo{com.example.chat/com.example.chat.Share}", ShareChooserPendingIntent.sharedExtra);

        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        JsonObject got = page.lastAnswer(1000);
        assertEquals("OK", got.get("status").getAsString());
        assertTrue(got.get("responseData").getAsBoolean());
    }

    @Test
    public void anUnknownActionFails() throws Exception {
        assertEquals("ERROR", page.call(2135, "shareViaSMS", "[]").get("status").getAsString());
    }

    private static ResolveInfo app(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        return info;
    }
}

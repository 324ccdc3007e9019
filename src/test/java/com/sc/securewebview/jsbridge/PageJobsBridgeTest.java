package com.sc.securewebview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.events.GlobalEventBus;
import app.secure.StringLookup;

import com.google.gson.JsonObject;
import com.sc.next.android.MainActivity;
import com.sc.next.android.R;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's own handlers the bridge factory hands on, called by MainActivity's first page under their
 * keys: local notifications (2129), external apps (2124), the page event bus (2137) and media playback (2133).
 */
@RunWith(RobolectricTestRunner.class)
public class PageJobsBridgeTest {
    private PageBridge page;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // half a second of silence as a WAV file: 8 kHz, mono, 16-bit
        ByteBuffer wav = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(8000);
        HttpHandler media = exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.capacity());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav.array());
            }
        };
        PageBridge.startServer(new String[] {"/silence.wav"}, new HttpHandler[] {media});
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        page = new PageBridge();
        activity = page.controller.get();
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void aScheduledNotificationIsFetchedByItsId() {
        JsonObject got = page.call(2129, StringLookup.lookup(1044),
                "[\"[{\\\"id\\\":\\\"n1\\\",\\\"subject\\\":\\\"Bill due\\\",\\\"payload\\\":\\\"{}\\\"}]\"]");
        assertEquals("OK", got.get("status").getAsString());

        got = page.call(2129, StringLookup.lookup(1047), "[\"n1\"]");
        assertEquals("OK", got.get("status").getAsString());
        assertEquals("Bill due", got.getAsJsonObject("responseData").get("subject").getAsString());
    }

    @Test
    public void turningNotificationsOffAnswersThePage() {
        assertEquals("OK", page.call(2129, StringLookup.lookup(1033), "[]").get("status").getAsString());
    }

    @Test
    public void externalLinksAndAppsOpenAndTheCallersResultIsSet() {
        // the link opens outside and the page hears of it
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals("OK", page.call(2124, StringLookup.lookup(438), "[\"card/7\"]").get("status").getAsString());
        Intent link = shadow.getNextStartedActivity();
        assertEquals(StringLookup.lookup(422), link.getAction());
        assertEquals(StringLookup.lookup(421) + "card/7", link.getDataString());
        ShadowLooper.idleMainLooper();
        assertTrue(page.engine.getLastEvaluatedJavascript().contains(
                "_emitFromNative(\"" + StringLookup.lookup(423) + "\", ...[\"" + StringLookup.lookup(424) + "\"])"));

        // the partner app the page launches, once it is installed
        assertEquals(StringLookup.lookup(429), page.call(2124, StringLookup.lookup(437), "[]").get("responseData").getAsString());
        PackageInfo partner = new PackageInfo();
        partner.packageName = StringLookup.lookup(426);
        Shadows.shadowOf(activity.getPackageManager()).installPackage(partner);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = partner.packageName;
        launcher.activityInfo.name = partner.packageName + ".Main";
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(partner.packageName), launcher);
        assertEquals(StringLookup.lookup(428), page.call(2124, StringLookup.lookup(437), "[]").get("responseData").getAsString());
        assertEquals(partner.packageName, shadow.getNextStartedActivity().getComponent().getPackageName());

        // started for a result by a partner app: the page's key gives that app its value
        shadow.setCallingPackage(StringLookup.lookup(410));
        assertNull(page.call(2124, StringLookup.lookup(436), "[\"" + StringLookup.lookup(414) + "\"]", 0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(StringLookup.lookup(415), shadow.getResultIntent().getStringExtra(StringLookup.lookup(411)));
    }

    @Test
    public void aVideoOpensThePlayerScreenWhichAnswersThePageOnceTheMediaIsReady() {
        JsonObject got = page.call(2133, "playVideo", "[{\"url\":\"" + PageBridge.prefix + "silence.wav\",\"autoPlay\":false}]", 10000);
        assertEquals("OK", got.get("status").getAsString());
        NavController navigation = NavHostFragment.findNavController(page.controller.get().getSupportFragmentManager().getPrimaryNavigationFragment());
        assertEquals(R.Ids.media_player_view, navigation.getCurrentDestination().getId());
    }

    @Test
    public void pageEventsReachNativeListenersAndThePageUntilRemoved() {
        List<Object> heard = new CopyOnWriteArrayList<>();
        GlobalEventBus.instance.register("balanceChanged", heard::add);
        page.call(2137, "emit", "[\"balanceChanged\",\"acc-1\"]", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(List.of("acc-1")), heard);
        assertTrue(page.engine.getLastEvaluatedJavascript().contains("_emitFromNative(\"balanceChanged\", ...[\"acc-1\"])"));

        page.call(2137, "removeAllListeners", "[\"balanceChanged\"]", 0);
        ShadowLooper.idleMainLooper();
        assertTrue(page.engine.getLastEvaluatedJavascript().contains("_removeAllListenersFromNative(\"balanceChanged\")"));
        page.call(2137, "emit", "[\"balanceChanged\",\"acc-2\"]", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, heard.size());
    }
}

package com.belrazo.binder.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belrazo.binder.internal.PlayerSingletons;
import com.belrazo.binder.ui.util.UIDevice;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerActivityTest {

    @Test
    public void doPlayOpensThePlayerOnTheUriAndStartsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Uri video = Uri.parse("file:///sdcard/clip.mp4");

        PlayerActivity.doPlay(host, video);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, started).setup();
        ExoPlayer player = (ExoPlayer) controller.get().player;
        assertEquals(video, player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(player.getPlayWhenReady());
        controller.pause().stop().destroy();
        assertNull(controller.get().player);
    }

    @Test
    public void aMeetRecordingsAddressPlaysInTheAppsOwnPlayer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        UIDevice.playVideo(host, "https://127.0.0.1/recording.mp4");

        // The app's own player takes it (not a chooser of outside players).
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("com.belrazo.binder.player.action.VIEW_LIST", started.getAction());
        assertEquals(PlayerActivity.class.getName(),
                host.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void aVideoGivenByItsFilePathPlaysInTheAppsOwnPlayer() throws Exception {
        // androidx's FileProvider keeps the roots it read by authority; this device's folders are its own. The
        // roots read before are put back after, for the tests that run later on the earlier device's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        java.util.Map<Object, Object> cache = (java.util.Map<Object, Object>) roots.get(null);
        java.util.Map<Object, Object> earlier = new java.util.HashMap<>(cache);
        cache.clear();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File clip = new File(host.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[] {1, 2, 3});

        UIDevice.playVideo(host, clip.getPath());
        cache.clear();
        cache.putAll(earlier);

        // A plain path (no scheme) goes to the player through the app's file provider.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(),
                host.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals(host.getPackageName() + ".mxfileprovider", started.getData().getAuthority());
    }

    @Test
    public void mediaItemTakesClipDrmAndSubtitlesFromTheIntentExtras() {
        Uri video = Uri.parse("https://example.invalid/v.mpd");
        Intent intent = new Intent()
                .putExtra("title", "Clip")
                .putExtra("clip_start_position_ms", 500L)
                .putExtra("drm_scheme", "Widevine")
                .putExtra("drm_license_uri", "https://example.invalid/license")
                .putExtra("drm_key_request_properties", new String[]{"k", "v"})
                .putExtra("subtitle_uri", "file:///s.vtt")
                .putExtra("subtitle_mime_type", "text/vtt");

        MediaItem item = PlayerSingletons.createMediaItem(video, intent, "");

        assertEquals("Clip", item.mediaMetadata.title.toString());
        assertEquals(500L, item.clippingConfiguration.startPositionMs);
        assertEquals(C.TIME_END_OF_SOURCE, item.clippingConfiguration.endPositionMs);
        assertEquals(C.WIDEVINE_UUID, item.localConfiguration.drmConfiguration.scheme);
        assertEquals("v", item.localConfiguration.drmConfiguration.licenseRequestHeaders.get("k"));
        assertEquals("text/vtt", item.localConfiguration.subtitleConfigurations.get(0).mimeType);
        // Without a scheme no DRM configuration is attached, and without a uri no local one.
        assertNull(PlayerSingletons.createMediaItem(video, new Intent(), "").localConfiguration.drmConfiguration);
        assertNull(PlayerSingletons.createMediaItem(null, new Intent(), "").localConfiguration);
    }
}

package com.belrazo.binder.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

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
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        ShadowVideoView shadowVideo = shadowOf(player.videoView);
        assertEquals(video.toString(), shadowVideo.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertTrue(player.player == player.videoView);
    }
}

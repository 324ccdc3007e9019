package com.belrazo.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Joining, muting and leaving meeting audio through the audio controller the VoIP provider uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioControllerTest {
    private final List<String> events = new ArrayList<>();

    private final AudioController.OnACEventListener listener = new AudioController.OnACEventListener() {
        @Override public void onACRostersUpdated(List<AudioRoster> roster) { events.add("rosters " + roster.size()); }
        @Override public void onACRostersLeft(List<AudioRoster> roster) { events.add("left " + roster.size()); }
        @Override public void onACStatusNotification(AudioController.AudioSessionState state) { events.add("state " + state); }
        @Override public void onACRosterNetworkInfo(AudioRosterNetwork[] networks) { }
        @Override public void onACActiveSpeakers(long[] ssrcs) { }
        @Override public void onACError(AudioErrorCode errorCode) { events.add("error " + errorCode); }
        @Override public void onACDeviceVolumeLevel(long ch, long volume) { }
    };

    private static class Result implements AudioController.ApiCallback {
        String outcome = "pending";
        @Override public void onSuccess() { outcome = "ok"; }
        @Override public void onFailed(AudioErrorCode ec) { outcome = ec.name(); }
    }

    @After
    public void tearDown() {
        AudioController.releaseInstance();
    }

    @Test
    public void joinMutedThenUnmuteAndLeave() throws Exception {
        AudioController controller = AudioController.getInstance(RuntimeEnvironment.getApplication(), listener);
        AudioConfig config = new AudioConfig();
        config.bJoinMuted = true;

        Result join = new Result();
        controller.joinAudio(config, null, join);
        assertEquals("pending", join.outcome);
        idle();
        assertEquals("ok", join.outcome);
        assertTrue(events.contains("state Joined"));
        assertTrue(controller.isMuted());
        assertEquals(AudioController.AudioStatus.Muted, controller.getAudioStatusBySSRC(controller.getSSRC()));

        Result second = new Result();
        controller.joinAudio(config, null, second);
        assertEquals("INVALID_STATE", second.outcome);

        Result unmute = new Result();
        controller.unmuteSelf(unmute);
        idle();
        assertEquals("ok", unmute.outcome);
        assertFalse(controller.isMuted());

        Result leave = new Result();
        controller.leaveAudio(leave);
        idle();
        assertEquals("ok", leave.outcome);
        assertTrue(events.contains("state Left"));

        Result muteAfterLeave = new Result();
        controller.muteSelf(muteAfterLeave);
        assertEquals("INVALID_STATE", muteAfterLeave.outcome);
    }

    @Test
    public void muteTappedTwiceCompletesTheFirstMute() throws Exception {
        AudioController controller = AudioController.getInstance(RuntimeEnvironment.getApplication(), listener);
        controller.joinAudio(new AudioConfig(), null, new Result());
        idle();

        Result first = new Result();
        controller.muteSelf(first);
        Result second = new Result();
        controller.muteSelf(second);
        idle();
        assertEquals("ok", first.outcome);
        assertTrue(controller.isMuted());
    }

    @Test
    public void leaveWithoutJoiningTellsTheCallerItFailed() throws Exception {
        AudioController controller = AudioController.getInstance(RuntimeEnvironment.getApplication(), listener);

        Result leave = new Result();
        controller.leaveAudio(leave);
        idle();
        assertEquals("INVALID_STATE", leave.outcome);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

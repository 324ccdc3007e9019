package com.belrazo.binder.internal.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.internal.AudioFeedViewHolder;
import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.FeedItemViewHolder;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.VoiceRecorder;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.core.audio.MediaPlayerHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Voice message: holding the chat's voice button records, letting go sends the recording to the chat; its row's play button plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = VoiceMessageTest.ShadowRecording.class)
public class VoiceMessageTest {
    /** The recorder writes nothing here: every recording read back lasts 2.3 s. */
    @Implements(MediaMetadataRetriever.class)
    public static class ShadowRecording extends ShadowMediaMetadataRetriever {
        static final DataSource RECORDING = DataSource.toDataSource("recording");

        @Implementation
        protected void setDataSource(FileDescriptor fd, long offset, long length) {
            setDataSource(RECORDING);
        }
    }

    /** A microphone that can't be opened: setting the audio source throws, as the platform's recorder does. */
    @Implements(MediaRecorder.class)
    public static class ShadowBusyMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void setAudioSource(int source) {
            throw new RuntimeException("setAudioSource failed.");
        }
    }

    private ActivityController<BinderActivity> chatScreen;

    @After
    public void signOut() {
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
    }

    /** Opens a chat as the app does and holds its voice button for 2.3 s: the recording is sent. */
    private BinderConversationFragment sendVoiceMessage() {
        ShadowMediaMetadataRetriever.addMetadata(ShadowRecording.RECORDING,
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2300");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BinderConversationFragment conversation = chatScreen.get().binderFragment.chatFragment;

        long down = SystemClock.uptimeMillis();
        conversation.voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        conversation.voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        return conversation;
    }

    @Test
    public void heldVoiceButtonSendsTheRecording() {
        BinderConversationFragment conversation = sendVoiceMessage();
        ListView list = conversation.listView;
        List<Long> voices = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            BinderComment comment = item instanceof DecoratedFeed ? ((DecoratedFeed) item).feed.getBinderComment() : null;
            if (comment != null && comment.hasMedia()) {
                voices.add(comment.getMediaDuration());
            }
        }
        assertEquals(List.of(3000L), voices); // 2.3 s, told in whole seconds
    }

    @Test
    public void aVoiceMessagesPlayButtonPlaysItWithItsTimerAndProgress() {
        BinderConversationFragment conversation = sendVoiceMessage();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ListView list = conversation.listView;
        int voice = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof DecoratedFeed && ((DecoratedFeed) list.getItemAtPosition(i)).getCommentItem() != null) {
                voice = i;
            }
        }
        View row = list.getAdapter().getView(voice, null, list);
        AudioFeedViewHolder player = ((FeedItemViewHolder) row.getTag()).audioHolder;

        player.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(MediaPlayerHelper.getInstance(RuntimeEnvironment.getApplication()).isPlaying());
        // the row drawn again: a second of the 3 s played, 2 s left, a third of the bar
        list.getAdapter().getView(voice, row, list);
        assertEquals("0:02", player.timerText.getText().toString());
        assertEquals(33, player.audioProgress.getProgress());
    }

    @Test
    @Config(shadows = ShadowBusyMicrophone.class)
    public void aMicrophoneThatCannotBeOpenedFailsTheRecordingInsteadOfThrowing() {
        assertFalse(VoiceRecorder.getInstance().startRecording());
    }
}

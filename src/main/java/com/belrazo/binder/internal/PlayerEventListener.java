/*
 * Listens to an ExoPlayer instance on behalf of a PlayerActivity; only three callbacks carry
 * behaviour and the rest are empty. Playback state changes show or dismiss the activity's progress
 * HUD. A behind-live-window error is recovered by seeking to the default position and preparing
 * again. Track changes raise a toast when video or audio tracks are present but unsupported. The
 * activity's lastTracks field is shared state: it is read to skip repeated notifications and
 * written after each new one.
 */
package com.belrazo.binder.internal;

import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.player.PlayerActivity;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {
    /**
     * The activity whose player, lastTracks field, context and strings these callbacks use.
     */
    public final PlayerActivity playerActivity;

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    /**
     * Player.Listener gives every callback a default empty body, so the empty overrides below just
     * leave those events ignored.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onCues(CueGroup cues) {
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    /**
     * Deprecated callback; its replacement onIsLoadingChanged is left empty here as well.
     */
    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {
    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * Deprecated; playback state handling lives in onPlaybackStateChanged instead.
     */
    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    /**
     * Deprecated one-argument form; the three-argument overload below is also empty.
     */
    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    public void onVolumeChanged(float volume) {
    }

    /**
     * Deprecated list form of cues; the CueGroup overload above is empty too.
     */
    @Override
    @Deprecated
    public void onCues(List list) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Buffering shows the progress HUD on the activity and ready dismisses it; ended and any
        // other state leave the HUD as it is.
        if (playbackState == Player.STATE_ENDED) {
            int flag = PlayerActivity.STATE_FLAG;
        } else if (playbackState == Player.STATE_BUFFERING) {
            MXProgressHUD.show(this.playerActivity);
        } else if (playbackState == Player.STATE_READY) {
            // Reaching READY, whether after the first load or after buffering mid-play, removes
            // the HUD shown while buffering.
            MXProgressHUD.destory(this.playerActivity);
        }
        int flag = PlayerActivity.STATE_FLAG;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int errorCode = error.errorCode;
        PlayerActivity activity = this.playerActivity;
        // Only a position behind the live window is recovered in place, by seeking within the
        // current item and preparing again; every other error gets no handling here.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // Seek back to the default position and prepare the player again
            ExoPlayer player = (ExoPlayer) activity.player;
            // seekToDefaultPosition moves to the item's default start, which is the live edge for
            // a live stream. prepare is needed because after an error the player stays idle until
            // it is prepared again.
            player.seekToDefaultPosition();
            player.prepare();
            return;
        }
        int flag = PlayerActivity.STATE_FLAG;
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        int flag = PlayerActivity.STATE_FLAG;
        // Compared by reference: if the same Tracks object is delivered again, no toasts
        // are shown a second time.
        if (tracks == this.playerActivity.lastTracks) {
            return;
        }
        // Unsupported video and unsupported audio each get their message; both toasts can
        // appear for one change.
        if (tracks.containsType(C.TRACK_TYPE_VIDEO) && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO, true)) {
            PlayerActivity activity = this.playerActivity;
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_unsupported_video), Toast.LENGTH_LONG).show();
        }
        // In both checks, passing true to isTypeSupported counts tracks that exceed the device's
        // capabilities as supported. Only tracks the player cannot handle at all raise a toast.
        if (tracks.containsType(C.TRACK_TYPE_AUDIO) && !tracks.isTypeSupported(C.TRACK_TYPE_AUDIO, true)) {
            PlayerActivity activity = this.playerActivity;
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_unsupported_audio), Toast.LENGTH_LONG).show();
        }
        // Stored only after both checks, so the next call with this same object returns early.
        this.playerActivity.lastTracks = tracks;
    }
}

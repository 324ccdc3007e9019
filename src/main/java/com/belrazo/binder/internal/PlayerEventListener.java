package com.belrazo.binder.internal;

import android.widget.Toast;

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

/**
 * Only onPlaybackStateChanged, onPlayerError and onTracksChanged act; every other callback is
 * empty.
 */
public final class PlayerEventListener implements Player.Listener {
    public final PlayerActivity playerActivity;

    public PlayerEventListener(PlayerActivity playerActivity2) {
        this.playerActivity = playerActivity2;
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    public void onAudioSessionIdChanged(int i) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onCues(CueGroup cues) {
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    public void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onIsLoadingChanged(boolean z) {
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean z) {
    }

    public void onMaxSeekToPreviousPositionChanged(long j) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean z, int i) {
    }

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(int i) {
    }

    public void onSeekBackIncrementChanged(long j) {
    }

    public void onSeekForwardIncrementChanged(long j) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    public void onVolumeChanged(float f) {
    }

    @Override
    @Deprecated
    public void onCues(List list) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // State 2 shows the progress HUD on the activity and state 3 dismisses it; state 4 and any
        // other value leave the HUD as it is.
        if (i == 4) {
            int flag = PlayerActivity.STATE_FLAG;
        } else if (i == 2) {
            MXProgressHUD.show(this.playerActivity);
        } else if (i == 3) {
            MXProgressHUD.destory(this.playerActivity);
        }
        int flag = PlayerActivity.STATE_FLAG;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int errorCode = error.errorCode;
        PlayerActivity playerActivity2 = this.playerActivity;
        // Only error code 1002 is recovered in place, by seeking within the current item and
        // preparing again; every other error gets no handling here.
        if (errorCode == 1002) {
            // Seek back to the default position and prepare the player again
            ExoPlayer player = (ExoPlayer) playerActivity2.player;
            player.seekToDefaultPosition();
            player.prepare();
            return;
        }
        int flag = PlayerActivity.STATE_FLAG;
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        PlayerActivity playerActivity2 = this.playerActivity;
        int flag = PlayerActivity.STATE_FLAG;
        // Compared by reference: if the same Tracks object is delivered again, no toasts
        // are shown a second time.
        if (tracks == playerActivity2.lastTracks) {
            return;
        }
        // Track type 2 is reported with the video message and type 1 with the audio message; both
        // toasts can appear for one change. Duration 1 is Toast.LENGTH_LONG.
        if (tracks.containsType(2) && !tracks.isTypeSupported(2, true)) {
            PlayerActivity playerActivity3 = this.playerActivity;
            Toast.makeText(playerActivity3.getApplicationContext(), playerActivity3.getString(R.string.error_unsupported_video), Toast.LENGTH_LONG).show();
        }
        if (tracks.containsType(1) && !tracks.isTypeSupported(1, true)) {
            PlayerActivity playerActivity4 = this.playerActivity;
            Toast.makeText(playerActivity4.getApplicationContext(), playerActivity4.getString(R.string.error_unsupported_audio), Toast.LENGTH_LONG).show();
        }
        // Stored only after the checks, so a later call with this same object returns early.
        this.playerActivity.lastTracks = tracks;
    }
}

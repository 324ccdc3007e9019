package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A web view playing one YouTube video through the embed player; it keeps the player's state and
 * reports state changes to its listener.
 */
public class YoutubePlayerView extends WebView {

    /** The embed player's states. */
    public enum STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE
    }

    /** Told of the player's events. */
    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String playbackQuality);

        void onPlaybackRateChange(String playbackRate);

        void onError(String error);

        void onApiChange(String arg);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        void logs(String log);
    }

    /**
     * Matches the id in watch (v=ID), short (youtu.be/ID), embed (/embed/ID) and /v/ID links.
     */
    public static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|/embed/|/v/|[?&]v=)([A-Za-z0-9_-]{11})");

    public STATE playerState = STATE.NONE;
    public YouTubeListener listener;

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The 11-character video id of a YouTube link, or null when the link holds none.
     */
    public static String parseIDfromVideoUrl(String videoUrl) {
        if (videoUrl == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(videoUrl);
        return matcher.find() ? matcher.group(1) : null;
    }

    public void setListener(YouTubeListener listener) {
        this.listener = listener;
    }

    public STATE getPlayerState() {
        return playerState;
    }

    /** Records the new state and tells the listener. */
    public void onPlayerStateChanged(STATE state) {
        playerState = state;
        if (listener != null) {
            listener.onStateChange(state);
        }
    }

    /** Stops the video. */
    public void stop() {
        evaluateJavascript("if (window.player) { player.stopVideo(); }", null);
        onPlayerStateChanged(STATE.ENDED);
    }
}

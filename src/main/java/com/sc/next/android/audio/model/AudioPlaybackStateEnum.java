package com.sc.next.android.audio.model;

/**
 * The playback states the audio player reports to the page.
 */
public enum AudioPlaybackStateEnum {
    UNKNOWN(-1),
    PREPARE(0),
    PLAYING(1),
    PAUSED(2),
    PLAY_COMPLETED(3);

    private final int value;

    AudioPlaybackStateEnum(int value) {
        this.value = value;
    }

    /** The number the page gets for the state. */
    public int getValue() {
        return value;
    }
}

/*
 * Five recording states: none, in progress, paused, done and playing.
 */
package com.belrazo.binder.internal;

public enum RecordState {
    REC_NONE,
    REC_IN_PROGRESS,
    REC_PAUSE,
    REC_DONE,
    REC_PLAYING
}

/*
 * Typed item fixed to type 1281, the only type on which the floating meet presenter updates
 * recording state.
 */
package com.belrazo.binder.internal;

/**
 * recording status event.
 */
public final class RecordingStatusEvent extends TypedItem {

    public RecordingStatusEvent() {
        super(1281);
    }
}

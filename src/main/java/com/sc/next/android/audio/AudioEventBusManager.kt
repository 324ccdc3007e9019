package com.sc.next.android.audio

import com.sc.next.android.audio.model.AudioPlaybackEvent

/**
 * The payload defaults its detail, so it can be built without arguments.
 */
class AudioEventBusManager {

    /**
     * Audio event payload from React Native
     */
    private data class AudioFromReactEvent(val detail: AudioPlaybackEvent = AudioPlaybackEvent())
}

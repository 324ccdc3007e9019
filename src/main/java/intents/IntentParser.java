package intents;

import android.content.Context;
import android.content.Intent;

import androidx.media3.exoplayer.audio.AudioCapabilities;

/** Reads the audio output's capabilities after an HDMI audio plug broadcast. */
public final class IntentParser {
    private IntentParser() {
    }

    public static AudioCapabilities parse(Context context, Intent intent) {
        return AudioCapabilities.getCapabilities(context);
    }
}

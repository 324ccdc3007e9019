package playback;

import androidx.media3.exoplayer.audio.AudioCapabilities;

import java.util.function.Consumer;

/** Keeps the audio capabilities current and tells its listener when they change. */
public final class PlaybackCommandMerger {
    public AudioCapabilities capabilities;
    private final Consumer<AudioCapabilities> listener;

    public PlaybackCommandMerger(Consumer<AudioCapabilities> listener) {
        this.listener = listener;
    }

    public static void onChanged(PlaybackCommandMerger merger, AudioCapabilities capabilities) {
        if (!capabilities.equals(merger.capabilities)) {
            merger.capabilities = capabilities;
            merger.listener.accept(capabilities);
        }
    }
}

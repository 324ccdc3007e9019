package holder;

import android.content.Context;

import com.sc.next.android.audio.AudioPlaybackManager;

/**
 * AudioPlaybackManager's companion (its static {@code lock}): hands out the one manager, built on the
 * first call from the given context and kept in {@link AudioPlaybackManager#instance}.
 */
public final class InstanceHolder {

    public final AudioPlaybackManager getInstance(Context context) {
        AudioPlaybackManager current = AudioPlaybackManager.instance;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            current = AudioPlaybackManager.instance;
            if (current == null) {
                current = new AudioPlaybackManager(context);
                AudioPlaybackManager.instance = current;
            }
            return current;
        }
    }
}

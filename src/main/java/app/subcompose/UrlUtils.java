package app.subcompose;

import androidx.compose.runtime.PausedComposition;

/**
 * The state of one precomposed slot: the composition still paused, if any.
 */
public class UrlUtils {
    public PausedComposition pausedComposition;
    public final Object slotId;

    public UrlUtils(Object slotId) {
        this.slotId = slotId;
    }
}

package app.subcompose;

import androidx.compose.runtime.n1_2;

/**
 * The state of one precomposed slot: the composition still paused, if any.
 */
public class UrlUtils {
    public n1_2 pausedComposition;
    public final Object slotId;

    public UrlUtils(Object slotId) {
        this.slotId = slotId;
    }
}

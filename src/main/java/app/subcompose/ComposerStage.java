package app.subcompose;

import androidx.compose.foundation.lazy.layout.b1_2;

/**
 * A composition that can be paused, resumed and then applied.
 */
public interface ComposerStage {
    SlotHandle apply();

    boolean isComplete();

    void cancel();

    boolean resume(b1_2 shouldPause);
}

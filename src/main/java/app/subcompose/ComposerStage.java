package app.subcompose;

import androidx.compose.runtime.ShouldPauseCallback;

/**
 * A composition that can be paused, resumed and then applied.
 */
public interface ComposerStage {
    SlotHandle apply();

    boolean isComplete();

    void cancel();

    boolean resume(ShouldPauseCallback shouldPause);
}

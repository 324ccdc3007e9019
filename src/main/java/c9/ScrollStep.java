package c9;

import androidx.compose.foundation.gestures.ScrollScope;

/** A pager's scroll step (BridgeLambda kind 3): scrolls by delta in the scope, gives the part consumed. */
public interface ScrollStep {
    float d(ScrollScope scope, float delta);
}

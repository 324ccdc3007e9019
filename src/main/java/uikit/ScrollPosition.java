package uikit;

import androidx.compose.runtime.u2_2;

/** A scroll position in whole pixels (valueState, up to maxValue) and the fraction not yet applied. */
public final class ScrollPosition {
    public final u2_2 valueState;
    public final u2_2 maxValue = new u2_2(Integer.MAX_VALUE);
    public float accumulator;

    public ScrollPosition(int initial) {
        this.valueState = new u2_2(initial);
    }

    public int value() {
        return valueState.m();
    }
}

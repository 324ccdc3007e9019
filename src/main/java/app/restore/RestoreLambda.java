package app.restore;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import kotlin.jvm.functions.Function1;

/**
 * Restores a saved value (rememberSaveable's restore half). Kind 20: the bottom dialog's sheet
 * state, anchored again at the value it was saved in (the save half, lazy-layout v0_2 kind 7,
 * keeps its current value).
 */
public final class RestoreLambda implements Function1 {
    public final int kind;

    public RestoreLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object saved) {
        return new AnchoredDraggableState(saved);
    }
}

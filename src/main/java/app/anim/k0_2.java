package app.anim;

import androidx.compose.runtime.MutableState;

/**
 * The holder DispatchLambda kind 11 hands its layout callback: a is the state that callback sets to
 * the latest placement and layout it is given (a o1.PlacementAndLayout).
 */
public final class k0_2 {
    public final MutableState a;

    public k0_2(MutableState a) {
        this.a = a;
    }
}

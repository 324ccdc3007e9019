/*
 * Each call reads the Transition's current state afresh, so nothing is cached here, and callers
 * holding the Function0 get a current answer every time.
 */
package animation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.wrapper.LibraryMembers;

/**
 * Transition's two derived values (animation-core's Transition; its private members by name).
 * Kind 0 returns a Boolean. Any other kind returns the owner's total duration calculation.
 */
public final class ValueCheck implements Function0 {
    public final int kind;
    public final androidx.compose.animation.core.Transition owner;

    public ValueCheck(androidx.compose.animation.core.Transition owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        androidx.compose.animation.core.Transition state = owner;
        switch (kind) {
            case 0:
                // False only when all three hold: target equals current state, the start time is
                // still Long.MIN_VALUE, and the updateChildrenNeeded state is false; if any one
                // fails, the result is true.
                if (Intrinsics.areEqual(state.getTargetState(), state.getCurrentState())
                        && state.getStartTimeNanos$animation_core_release() == Long.MIN_VALUE) {
                    if (!((Boolean) ((MutableState) LibraryMembers.get(state, "updateChildrenNeeded$delegate")).getValue()).booleanValue()) {
                        return false;
                    }
                }
                return true;
            default:
                // The private duration calculation is called by name with no arguments, and its
                // result is returned as is.
                return LibraryMembers.call(androidx.compose.animation.core.Transition.class, owner, "calculateTotalDurationNanos", new Class<?>[0]);
        }
    }
}

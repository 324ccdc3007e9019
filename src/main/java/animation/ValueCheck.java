package animation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.s2_2;
import androidx.compose.runtime.x2_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import snapshots.SnapshotReads;

/**
 * Kind 0 returns a Boolean. Any other kind returns the owner's total duration calculation.
 */
public final class ValueCheck implements Function0 {
    public final int kind;
    public final ListState owner;

    public ValueCheck(ListState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ListState state = owner;
        switch (kind) {
            case 0:
                s2_2 startTime = state.startTimeState;
                // Returns false only when the target equals the current state, the start time
                // reads Long.MIN_VALUE, and no child update is needed. Any other mix returns true.
                if (Intrinsics.areEqual(((MutableState) state.targetState).getValue(), state.currentState())
                        && ((x2_2) SnapshotReads.readable((x2_2) startTime.c, startTime)).c == Long.MIN_VALUE) {
                    if (!((Boolean) ((MutableState) state.updateChildrenNeeded).getValue()).booleanValue()) {
                        return false;
                    }
                }
                return true;
            default:
                return owner.calculateTotalDurationNanos();
        }
    }
}

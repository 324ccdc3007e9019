package animation;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * Each read first re-syncs the listener with the owner's current segment, so reading the value can
 * change the animation target.
 */
public final class DerivedState implements State {
    public final DerivedStateCache owner;
    public final ItemListener state;
    public Function1 producer;
    public Lambda updateFn;

    public DerivedState(DerivedStateCache owner, ItemListener state, Function1 producer, Function1 updateFn) {
        this.owner = owner;
        this.state = state;
        this.producer = producer;
        // updateFn must be a Lambda, or this cast throws.
        this.updateFn = (Lambda) updateFn;
    }

    public final void update(TransitionSegment cancellable) {
        Object target = ((Function1) this.updateFn).invoke(cancellable.targetState);
        boolean seeking = this.owner.owner.isSeeking();
        ItemListener listener = this.state;
        // While seeking, both the initial and target values are reset from the segment. Otherwise
        // only the target moves.
        if (seeking) {
            listener.updateInitialAndTargetValue(((Function1) this.updateFn).invoke(cancellable.initialState), target, (SettingsUpdateCoroutine) this.producer.invoke(cancellable));
            return;
        }
        listener.updateTargetValue(target, (SettingsUpdateCoroutine) this.producer.invoke(cancellable));
    }

    @Override
    public final Object getValue() {
        this.update(this.owner.owner.getSegment());
        return ((MutableState) this.state.valueState).getValue();
    }
}

/*
 * Keeps one transition animation in step with a Transition. On each read it maps the transition's
 * current segment through the stored value function. It pushes the result, with an animation spec
 * from the producer, into the shared animation state, then returns that state's value.
 * DerivedStateCache owns each instance and swaps in new functions on every lookup.
 */
package animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.State;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class DerivedState implements State {
    public final DerivedStateCache owner;
    public final Transition.TransitionAnimationState state;
    public Function1 producer;
    public Lambda updateFn;

    public DerivedState(DerivedStateCache owner, Transition.TransitionAnimationState state, Function1 producer, Function1 updateFn) {
        this.owner = owner;
        this.state = state;
        this.producer = producer;
        this.updateFn = (Lambda) updateFn;
    }

    /**
     * While the owning transition is seeking, both ends are rewritten from the segment's initial
     * and target states; otherwise only the target is replaced and the start stays as it is.
     */
    public final void update(Transition.Segment cancellable) {
        Object target = ((Function1) this.updateFn).invoke(cancellable.getTargetState());
        boolean seeking = this.owner.owner.isSeeking();
        Transition.TransitionAnimationState listener = this.state;
        if (seeking) {
            listener.updateInitialAndTargetValue$animation_core_release(((Function1) this.updateFn).invoke(cancellable.getInitialState()), target, (FiniteAnimationSpec) this.producer.invoke(cancellable));
            return;
        }
        listener.updateTargetValue$animation_core_release(target, (FiniteAnimationSpec) this.producer.invoke(cancellable));
    }

    @Override
    public final Object getValue() {
        // Refreshing first makes each read use the transition's current segment and whatever
        // functions getOrCreate last stored.
        this.update(this.owner.owner.getSegment());
        return this.state.getValue();
    }
}

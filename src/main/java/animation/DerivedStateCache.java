/*
 * Creates one DerivedState per cache on first use and registers its animation with the Transition
 * once. On every later call it hands that state the newest value and spec functions and refreshes
 * it from the current segment.
 */
package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class DerivedStateCache {
    public final MutableState state;
    public final Transition owner;
    public final TwoWayConverter factory;

    /**
     * The string argument is not stored; the holder starts empty, so the first getOrCreate builds
     * the state.
     */
    public DerivedStateCache(Transition owner, TwoWayConverter id, String ignored) {
        this.owner = owner;
        this.factory = id;
        this.state = androidx.compose.runtime.v_2.x(null);
    }

    public final DerivedState getOrCreate(Function1 producer, Function1 updateFn) {
        DerivedState result;
        Transition.TransitionAnimationState listener;

        result = (DerivedState) this.state.getValue();
        Transition listState = this.owner;
        if (result == null) {
            // The start value and the velocity vector's shape both come from mapping the current
            // state; the vector is reset before it is passed as the initial velocity.
            Object value1 = updateFn.invoke(listState.getCurrentState());
            Object value2 = updateFn.invoke(listState.getCurrentState());
            TwoWayConverter factory = this.factory;
            AnimationVector iterator = (AnimationVector) factory.getConvertToVector().invoke(value2);
            iterator.reset$animation_core_release();

            listener = listState.new TransitionAnimationState(value1, iterator, factory, "");
            result = new DerivedState(this, listener, producer, updateFn);
            // Stored before registering, so any later call finds the existing state instead of
            // adding a second animation to the transition.
            this.state.setValue(result);
            listState.addAnimation$animation_core_release(listener);
        }

        // Replaced on every call, the first included, so the update below and later reads use the
        // caller's latest functions.
        result.updateFn = (Lambda) updateFn;
        result.producer = producer;
        result.update(listState.getSegment());
        return result;
    }
}

package animation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * Holds at most one DerivedState. The first getOrCreate builds it and registers its listener with
 * the owner, and later calls reuse it.
 */
public final class DerivedStateCache {
    public final MutableState state;
    public final ListState owner;
    public final TypeConverter factory;

    public DerivedStateCache(ListState owner, TypeConverter id, String ignored) {
        this.owner = owner;
        this.factory = id;
        this.state = androidx.compose.runtime.v_2.x(null);
    }

    public final DerivedState getOrCreate(Function1 producer, Function1 updateFn) {
        DerivedState result;
        ItemListener listener;

        result = (DerivedState) ((MutableState) this.state).getValue();
        ListState listState = this.owner;
        if (result == null) {
            // updateFn runs twice on the current state. One result becomes the listener's value,
            // and the other is converted to a vector.
            Object value1 = updateFn.invoke(listState.currentState());
            Object value2 = updateFn.invoke(listState.currentState());
            TypeConverter factory = this.factory;
            ChannelIterator iterator = (ChannelIterator) factory.toVector.invoke(value2);
            iterator.reset();

            listener = new ItemListener(listState, value1, iterator, factory);
            result = new DerivedState(this, listener, producer, updateFn);
            ((MutableState) this.state).setValue(result);
            listState.animations.add(listener);
        }

        // The latest producer and updateFn replace the old ones on every call, then the state
        // re-syncs with the current segment.
        result.updateFn = (Lambda) updateFn;
        result.producer = producer;
        result.update(listState.getSegment());
        return result;
    }
}

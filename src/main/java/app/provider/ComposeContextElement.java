package app.provider;

import androidx.compose.runtime.Composer;

import app.task.TaskContext;

import keys.TaskQueue;

import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * A coroutine-context element that carries a composition. All instances share the same Key.
 */
public final class ComposeContextElement implements TaskContext, ur.g_2 {

    public static final TaskQueue Key = new TaskQueue(24);
    public final Composer composition;

    /**
     * Constructor
     *
     * @param presetConponent The composition state
     */
    public ComposeContextElement(Composer presetConponent) {
        this.composition = presetConponent;
    }

    @Override
    public final Object I(Object operation, Function2 function2) {
        // Fold step: passes the accumulator and this element to function2.
        return function2.invoke(operation, this);
    }

    @Override
    public final ur.i_2 t(ur.h_2 boundState) {
        return iw.c_2.t(this, boundState);
    }

    @Override
    public final ur.h_2 getKey() {
        return Key;
    }

    /**
     * The argument is ignored; the slots always come from composition.E().
     */
    @Override
    public final List getSlots(Integer number) {
        List items = this.composition.E();
        return items;
    }

    @Override
    public final ur.i_2 C(ur.i_2 listener) {
        return iw.c_2.x(this, listener);
    }

    @Override
    public final ur.g_2 r(ur.h_2 boundState) {
        return iw.c_2.o(this, boundState);
    }
}

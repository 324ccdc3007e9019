/*
 * Wraps a Composer as a coroutine context element that also acts as a TaskContext. Its get, plus
 * and minusKey use Kotlin's default Element behaviour, so it behaves as a one-element context.
 * fold calls the given function once, with the accumulator and this element.
 */
package app.provider;

import androidx.compose.runtime.Composer;

import app.task.TaskContext;

import keys.TaskQueue;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposeContextElement implements TaskContext, CoroutineContext.Element {

    /**
     * One static key shared by every instance, so a coroutine context holds at most one of these
     * elements at a time.
     */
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
    public final Object fold(Object operation, Function2 function2) {
        return function2.invoke(operation, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key boundState) {
        return CoroutineContext.Element.DefaultImpls.get(this, boundState);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return Key;
    }

    @Override
    public final List getSlots(Integer number) {
        // The list comes from the composer's E method on every call.
        List items = this.composition.E();
        return items;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext listener) {
        return CoroutineContext.Element.DefaultImpls.plus(this, listener);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key boundState) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, boundState);
    }
}

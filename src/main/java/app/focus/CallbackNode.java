/*
 * Forwards a value to its callback only when it differs from the last one delivered, so repeated
 * values are dropped.
 */
package app.focus;

import kotlin.jvm.functions.Function1;

import app.lang.Equality;
import app.modifier.ModifierNode;

public final class CallbackNode extends ModifierNode implements ValueObserver {
    public Function1 callback;
    public RequestAction lastValue;

    @Override
    public final void onValue(RequestAction value) {
        // lastValue starts null and is updated before the callback runs.
        if (!Equality.areEqual(this.lastValue, value)) {
            this.lastValue = value;
            this.callback.invoke(value);
        }
    }
}

/*
 * Describes a node that holds one callback. create builds a CallbackNode with it, and update swaps
 * the callback into an existing node. Equality by callback identity decides when an update is due.
 */
package app.focus;

import kotlin.jvm.functions.Function1;

import app.modifier.ModifierNode;
import app.node.NodeElement;

final class CallbackElement extends NodeElement {
    public final Function1 callback;

    public CallbackElement(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final ModifierNode create() {
        CallbackNode callbackNode = new CallbackNode();
        callbackNode.callback = this.callback;
        return callbackNode;
    }

    @Override
    public final void update(ModifierNode node) {
        ((CallbackNode) node).callback = this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackElement)) {
            return false;
        }
        Function1 function1 = ((CallbackElement) other).callback;
        // Identity, not equals, is used, so a new lambda instance makes the elements unequal and
        // the node receives the new callback.
        return this.callback == function1;
    }

    @Override
    public final int hashCode() {
        // The callback must be non-null.
        return this.callback.hashCode();
    }
}

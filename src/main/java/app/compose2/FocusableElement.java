/*
 * Describes a focusable node's settings as a value. create builds a FocusableNode from them,
 * update pushes new settings into an existing node, and equals and hashCode decide whether an
 * update is needed. The enabled flag is kept apart from the other settings: it is written straight
 * to the node's own field, while the rest go through the node's constructor and updateNode.
 */
package app.compose2;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import com.google.android.gms.internal.places.a_2;

import androidx.compose.foundation.IndicationNodeFactory;
import app.functions.Action;
import app.lang.Equality;
import app.modifier.ModifierNode;
import app.node.NodeElement;
import app.node.NodeUtils;
import app.semantics.SemanticsRole;

final class FocusableElement extends NodeElement {
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final IndicationNodeFactory indication;
    public final boolean focusable;
    public final SemanticsRole state;
    public final Action onFocusChange;

    @Override
    public final ModifierNode create() {
        // The base class gets false for its local-indication flag. The on/off flag lives only in
        // FocusableNode's own field.
        FocusableNode focusableNode = new FocusableNode(this.interactionSource, this.onFocusChange, this.indication, this.state, false, this.focusable);
        focusableNode.enabled = this.enabled;
        return focusableNode;
    }

    @Override
    public final void update(ModifierNode node) {
        FocusableNode focusableNode = (FocusableNode) node;
        boolean current = focusableNode.enabled;
        boolean target = this.enabled;
        // Semantics are invalidated only when the on/off flag really changes, since the node
        // publishes it under ENABLED in applyTo. Setting the same value again skips that work.
        if (current != target) {
            focusableNode.enabled = target;
            NodeUtils.invalidateSemantics(focusableNode);
        }
        // This runs on every update, whether or not enabled changed, so the remaining settings
        // always reach the node.
        focusableNode.updateNode(this.interactionSource, this.onFocusChange, this.indication, this.state, false, this.focusable);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        FocusableElement focusableElement = (FocusableElement) other;
        // onFocusChange is compared by identity, so two separately created but identical callbacks
        // count as different and cause an update. state must be non-null, because equals is called
        // on it.
        return this.enabled == focusableElement.enabled && Equality.areEqual(this.interactionSource, focusableElement.interactionSource) && Equality.areEqual(this.indication, focusableElement.indication) && this.focusable == focusableElement.focusable && this.state.equals(focusableElement.state) && this.onFocusChange == focusableElement.onFocusChange;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, with the usual multiply-by-31 steps. A null source or
        // factory counts as 0, while state and onFocusChange must be non-null.
        int hashCode = Boolean.hashCode(this.enabled) * 31;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        int hashCode2 = (hashCode + (mutableInteractionSource != null ? mutableInteractionSource.hashCode() : 0)) * 31;
        IndicationNodeFactory indicationFactory = this.indication;
        return this.onFocusChange.hashCode() + a_2.s(this.state.value, a_2.f(a_2.f((hashCode2 + (indicationFactory != null ? indicationFactory.hashCode() : 0)) * 31, 31, false), 31, this.focusable), 31);
    }

    public FocusableElement(MutableInteractionSource mutableInteractionSource, Action action, IndicationNodeFactory indication, SemanticsRole state, boolean enabled, boolean focusable) {
        this.enabled = enabled;
        this.interactionSource = mutableInteractionSource;
        this.indication = indication;
        this.focusable = focusable;
        this.state = state;
        this.onFocusChange = action;
    }
}

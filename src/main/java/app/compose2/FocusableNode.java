package app.compose2;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.foundation.IndicationNodeFactory;
import app.foundation.InteractiveNode;
import app.functions.Action;
import app.semantics.PreferenceKey;
import app.semantics.PreferenceKeys;
import app.semantics.PreferencesEditor;
import app.semantics.SemanticsRole;

public final class FocusableNode extends InteractiveNode {
    /**
     * The node's own on/off state, published under ENABLED; separate from the base class's flags
     * (FocusableElement passes false for its local-indication flag).
     */
    public boolean enabled;

    /**
     * Publishes this node's own enabled flag under ENABLED. FocusableElement.update invalidates
     * semantics whenever the flag changes.
     */
    @Override
    public final void applyTo(PreferencesEditor mutablePreferences) {
        boolean enabled = this.enabled;
        PreferenceKey key = PreferenceKeys.ENABLED;
        mutablePreferences.put(key, enabled);
    }

    public FocusableNode(MutableInteractionSource mutableInteractionSource, Action action, IndicationNodeFactory indication, SemanticsRole state, boolean enabled, boolean focusable) {
        super(mutableInteractionSource, action, indication, state, enabled, focusable);
    }
}

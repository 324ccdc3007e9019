package app.compose2;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import functional.ComposeCallback;

import app.foundation.IndicationFactory;
import app.foundation.InteractiveNode;
import app.functions.Action;
import app.semantics.PreferenceKey;
import app.semantics.PreferenceKeys;
import app.semantics.Preferences;
import app.semantics.PreferencesEditor;
import app.semantics.SemanticsRole;

public final class FocusableNode extends InteractiveNode {
    /**
     * This is separate from the base class's enabled argument, which FocusableElement always
     * passes as false.
     */
    public boolean enabled;

    /**
     * Publishes this node's own enabled flag under ENABLED. FocusableElement.update invalidates
     * semantics whenever the flag changes.
     */
    @Override
    public final void applyTo(PreferencesEditor mutablePreferences) {
        boolean enabled = this.enabled;
        ComposeCallback[] allCallbacks = Preferences.callbacks;
        PreferenceKey key = PreferenceKeys.ENABLED;
        ComposeCallback callback = Preferences.callbacks[22];
        mutablePreferences.put(key, enabled);
    }

    public FocusableNode(MutableInteractionSource mutableInteractionSource, Action action, IndicationFactory indication, SemanticsRole state, boolean enabled, boolean focusable) {
        super(mutableInteractionSource, action, indication, state, enabled, focusable);
    }
}

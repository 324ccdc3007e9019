package app.semantics;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Writes a node's semantics properties into the receiver Compose hands the node.
 */
public final class PreferencesEditor {
    public final SemanticsPropertyReceiver receiver;

    public PreferencesEditor(SemanticsPropertyReceiver receiver) {
        this.receiver = receiver;
    }

    public void put(PreferenceKey key, Object value) {
        this.receiver.set(key.key, value);
    }
}

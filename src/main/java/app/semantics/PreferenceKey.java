package app.semantics;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * A semantics property an interactive node publishes (Compose's SemanticsPropertyKey).
 */
public final class PreferenceKey {
    public final SemanticsPropertyKey key;

    public PreferenceKey(SemanticsPropertyKey key) {
        this.key = key;
    }
}

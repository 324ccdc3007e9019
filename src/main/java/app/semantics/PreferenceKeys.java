package app.semantics;

import androidx.compose.ui.semantics.SemanticsProperties;

/**
 * The semantics properties the app's interactive nodes publish. ENABLED is the on/off state of a
 * selectable element (Compose's Selected property).
 */
public final class PreferenceKeys {
    public static final PreferenceKey ENABLED = new PreferenceKey(SemanticsProperties.INSTANCE.getSelected());

    private PreferenceKeys() {
    }
}

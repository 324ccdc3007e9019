package prefs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * The semantics keys the app's rows set: enabled is a row's on/off state (Compose's Selected, as
 * app.semantics.PreferenceKeys.ENABLED).
 */
object Preferences {
    val enabled: SemanticsPropertyKey<Boolean> get() = SemanticsProperties.Selected
}

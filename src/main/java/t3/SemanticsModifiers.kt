package t3

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** Compose's semantics modifier as the app's Java composables call it: the block sets the element's semantics. */
object SemanticsModifiers {
    @JvmStatic
    fun a(modifier: Modifier, properties: (SemanticsPropertyReceiver) -> Any?): Modifier =
        modifier.semantics { properties(this) }
}

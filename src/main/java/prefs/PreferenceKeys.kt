package prefs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

/** Semantics a row's block applies: applyIndex gives the node its place in the traversal order. */
object PreferenceKeys {
    @JvmStatic
    fun applyIndex(receiver: SemanticsPropertyReceiver, index: Int) {
        receiver.traversalIndex = index.toFloat()
    }
}

package semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Semantics keys of the app's own nodes (FunctionDispatcher kind 13 sets the marker). */
object SemanticsKeys {
    /** A presence-only property: set with Unit, it marks the node. */
    @JvmField
    val markerKey = SemanticsPropertyKey<Unit>("Marker")
}

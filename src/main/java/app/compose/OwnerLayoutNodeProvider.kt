@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionContext as s_2
import androidx.compose.ui.node.Owner
import androidx.compose.runtime.saveable.SaveableStateRegistry as ParamsMap

/**
 * Holds the context and view needed to create a Compose layout node for a hosted view.
 */
class OwnerLayoutNodeProvider(
    val context: Context,
    val callback: (Any?) -> Any?,
    val state: s_2,
    val registry: ParamsMap,
    val depth: Int,
    val view: View,
) : () -> Any {
    override fun invoke(): Any {
        // A new host is built on every call. The cast throws ClassCastException when the view is
        // not a Compose Owner.
        return ComposeLayoutHost(
            context = context,
            callback = callback,
            state = state,
            registry = registry,
            depth = depth,
            hostView = view as Owner,
        ).layoutNode
    }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/**
 * Hosts the view the callback makes in a Compose layout node: compose-ui's ViewFactoryHolder (internal
 * to it) under the names [OwnerLayoutNodeProvider] gives its parts: the parent composition, the
 * saveable-state registry, the composite key hash and the owner view.
 */
internal class ComposeLayoutHost(
    context: Context,
    callback: (Any?) -> Any?,
    state: CompositionContext,
    registry: SaveableStateRegistry?,
    depth: Int,
    hostView: Owner,
) {
    val layoutNode: LayoutNode =
        ViewFactoryHolder(context, { it: Context -> callback(it) as View }, state, registry, depth, hostView).layoutNode
}

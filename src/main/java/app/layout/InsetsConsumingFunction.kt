/*
 * Tree-traversal callback over InsetsConsumingNode, with the kind choosing the direction. Kind 0
 * pushes this node's consumed insets down to a descendant and skips that descendant's subtree. Any
 * other kind copies an ancestor's consumed insets into this node and returns false, which stops
 * the ancestor walk at the first match.
 */
package app.layout

import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.functions.Function1

class InsetsConsumingFunction(val node: InsetsConsumingNode, val kind: Int) :
    Function1<TraversableNode, Any> {

    override operator fun invoke(p1: TraversableNode) =
        when (this.kind) {
            0 -> (p1 as InsetsConsumingNode).also { child ->
                val insets = this.node.consumedInsets
                // The descendant is updated and notified only on a real change, so equal insets
                // trigger no callback.
                if (child.ancestorInsets != insets) {
                    child.ancestorInsets = insets
                    child.onAncestorInsetsChanged()
                }
            }.let { TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal }

            else -> (p1 as InsetsConsumingNode).let { child ->
                this.node.ancestorInsets = (child).consumedInsets
                // Returning false ends the traversal, so only the nearest ancestor's insets are
                // taken.
                false
            }
        }
}

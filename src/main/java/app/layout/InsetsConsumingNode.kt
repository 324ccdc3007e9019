package app.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.union
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants

/**
 * A modifier node that consumes window insets: what it consumes is its own insets joined with
 * those its nearest consuming ancestor already consumed. On attach it reads that ancestor's
 * (InsetsConsumingFunction of another kind), and on a change pushes its consumed insets down to
 * the consuming nodes below it (InsetsConsumingFunction kind 0).
 */
abstract class InsetsConsumingNode : Modifier.Node(), TraversableNode {
    var ancestorInsets: WindowInsets = WindowInsets(0, 0, 0, 0)

    /** The insets this node itself takes away. */
    abstract val ownInsets: WindowInsets

    val consumedInsets: WindowInsets
        get() = ancestorInsets.union(ownInsets)

    override val traverseKey: Any
        get() = TRAVERSE_KEY

    override fun onAttach() {
        val finder = InsetsConsumingFunction(this, 1)
        traverseAncestors { ancestor -> finder(ancestor) as Boolean }
        onAncestorInsetsChanged()
    }

    open fun onAncestorInsetsChanged() {
        val push = InsetsConsumingFunction(this, 0)
        traverseDescendants { child -> push(child) as TraversableNode.Companion.TraverseDescendantsAction }
    }

    companion object {
        const val TRAVERSE_KEY = "app.layout.InsetsConsumingNode"
    }
}

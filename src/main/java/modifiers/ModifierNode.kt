package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode

/** A modifier node that measures and draws; a pending value set on it is cleared once it has been invalidated. */
abstract class ModifierNode : Modifier.Node(), LayoutModifierNode, DrawModifierNode {
    @JvmField
    var pending: Any? = null
}

package lookup

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

object ValueLookup {
    /** The value of [local] where [node] sits in the composition (the node must be attached). */
    @JvmStatic
    fun read(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<*>): Any? = node.currentValueOf(local)
}

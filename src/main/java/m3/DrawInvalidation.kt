package m3

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

/** Node invalidation. */
object DrawInvalidation {
    /** Redraws [node] on the next frame, if it is attached. */
    @JvmStatic
    fun j(node: DrawModifierNode) {
        if (node.node.isAttached) node.invalidateDraw()
    }
}

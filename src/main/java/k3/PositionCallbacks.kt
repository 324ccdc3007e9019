package k3

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import layoutinfo.LayoutCoords

/**
 * Compose's placement callback as the app's Java composables call it: once the element is placed,
 * the block gets its coordinates as a [LayoutCoords] (size packed width high, height low).
 */
object PositionCallbacks {
    @JvmStatic
    fun l(modifier: Modifier, block: (Any?) -> Any?): Modifier =
        modifier.onGloballyPositioned { coordinates ->
            val size = coordinates.size
            block(LayoutCoords { (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL) })
        }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.gestures

import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.Orientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Compose's draggable node (BranchingSuspendLambda kind 22 is its drag-stop coroutine); the members
 * that coroutine reads Compose keeps private, so they are read by name.
 */
internal typealias DragGestureNode = DraggableNode

private fun DragGestureNode.read(name: String): Any? =
    javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(this)

internal fun DragGestureNode.isReverseDirection(): Boolean = read("reverseDirection") as Boolean

internal val DragGestureNode.orientation: Orientation
    get() = read("orientation") as Orientation

/** Hands the stop velocity along the node's orientation to the node's onDragStopped callback. */
@Suppress("UNCHECKED_CAST")
internal suspend fun DragGestureNode.dispatchDragStopped(velocity: Float) {
    val onDragStopped = read("onDragStopped") as suspend CoroutineScope.(Float) -> Unit
    coroutineScope { onDragStopped(velocity) }
}

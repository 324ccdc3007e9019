package app.gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Runs a gesture block once per gesture, for as long as the pointer input is active (Compose's
 * awaitEachGesture).
 */
object GestureLoops {
    @JvmStatic
    suspend fun awaitEachGesture(scope: PointerInputScope, block: TransformGestureBlock) {
        scope.awaitEachGesture { with(block) { detect() } }
    }
}

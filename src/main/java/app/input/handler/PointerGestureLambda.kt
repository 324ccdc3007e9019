package app.input.handler

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputScope
import app.input.callbacks.GestureCallbacks

/**
 * One gesture, by kind (7, the one in use: BranchingSuspendLambda kind 28 repeats it for each
 * gesture): waits for the first pointer down and tells [callbacks], then for its release or
 * cancellation.
 */
class PointerGestureLambda(val callbacks: GestureCallbacks, val kind: Int) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            val down = awaitFirstDown()
            callbacks.onDown(down.position)
            val up = waitForUpOrCancellation()
            if (up != null) {
                callbacks.onUp(up.position)
            } else {
                callbacks.onCancel()
            }
        }
    }
}

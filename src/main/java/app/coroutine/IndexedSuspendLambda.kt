package app.coroutine

import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * A suspend block its callers launch by index; the one index in use, 2, keeps the frame clock
 * busy, one frame after another while the scope is active, as Compose's mouse-wheel scrolling
 * does while it waits for the next wheel event (BranchingSuspendLambda kind 23 cancels it once
 * the event arrives).
 */
class IndexedSuspendLambda(val index: Int, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            withFrameNanos { }
        }
    }
}

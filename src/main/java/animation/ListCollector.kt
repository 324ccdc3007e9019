package animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Follows a transition's target state while its scope lives; [latest] is the last one seen. */
class ListCollector(
    private val transition: Transition<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Volatile
    var latest: Any? = null

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { transition.targetState }.collect { latest = it }
    }
}

package timers

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

/**
 * Counts a state of seconds left down to zero, one a second (kind 6: the session-idle dialog's
 * countdown, androidx.compose.foundation.lazy.layout.b0_2 kind 2, remembered per session).
 */
class CountdownTicker(
    private val session: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        var left = (scope.value as Number).toLong()
        while (left > 0L) {
            delay(1000L)
            left -= 1L
            scope.value = left
        }
    }
}

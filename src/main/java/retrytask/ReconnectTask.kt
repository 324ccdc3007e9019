package retrytask

import com.sc.next.android.audio.PlaybackRetryHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** One reconnect of a failed playback: waits a second per attempt, then prepares and plays again. */
class ReconnectTask(
    private val handler: PlaybackRetryHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L * handler.retryState.b)
        val player = handler.player
        player.prepare()
        player.play()
    }
}

package retrytask

import com.sc.next.android.audio.AudioPlaybackManager
import com.sc.next.android.audio.AudioServiceBinder
import com.sc.next.android.audio.model.AudioPlaybackEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * One reconnect of a failed playback: waits a second per attempt, then hands the event last sent
 * to the bound audio service again (a player that failed is idle, so the service sets its item and
 * prepares it anew).
 */
class ReconnectTask(
    private val manager: AudioPlaybackManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val queue = manager.eventQueue
        delay(1000L * queue.b)
        val event = queue.c as? AudioPlaybackEvent ?: return
        (manager.connection.binder as? AudioServiceBinder)?.service?.handlePlaybackEvent(event)
    }
}

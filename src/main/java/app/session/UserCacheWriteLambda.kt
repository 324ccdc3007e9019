package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlin.coroutines.Continuation

/**
 * Starts the keep-alive polling a page asks for (JsBridgeSuspendLambda): every [interval] seconds
 * [url] is posted with [headers]. A poll already running is stopped first, so only the newest one
 * runs.
 */
internal class UserCacheWriteLambda(
    private val maintainer: SessionMaintainer,
    private val interval: Int,
    private val url: String,
    private val headers: Map<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        maintainer.pollingJob?.cancelAndJoin()
        maintainer.attempts = interval
        maintainer.sessionNonce = url
        maintainer.sessionState = headers
        SessionMaintainer.startPolling(maintainer)
    }
}

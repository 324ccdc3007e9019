/*
 * Polls a maintainer's session. It waits attempts seconds, then sends a request to sessionNonce
 * with the stored headers. It stops when handlePollResponse returns false and otherwise waits
 * again before the next round. Other routines restart polling after the old job ends, or cancel an
 * active job and clear the poll fields.
 */
package app.session

import org.koin.core.context.GlobalContext
import app.log.Logger2
import app.network.RequestSender
import app.settings2.WebSessionConfig
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

internal class SessionPollLambda(
    private val maintainer: SessionMaintainer,
) {
    
    suspend fun pollLoop() {
        delay(maintainer.attempts.seconds)
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val headers = (maintainer.sessionState as Map<String, String>).toMutableMap()
            // Iterates over a copy of the keys because the map is written inside the loop. An
            // Authorization key in any letter case is set to the current access token, and it is
            // left unchanged when loadState returns null.
            for (key in headers.keys.toList()) {
                if (key.equals("Authorization", ignoreCase = true)) {
                    GlobalContext.get().get<SessionManager2>().loadState()
                        ?.let { headers[key] = "Bearer ${it.accessToken}" }
                }
            }
            try {
                val captchaToken = "{}"
                val sessionId = WebSessionConfig.sessionId
                val response = RequestSender.send(maintainer.sessionNonce, captchaToken, headers, 9)
                if (!SessionMaintainer.handlePollResponse(maintainer, response))
                    break
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.logError("BSOISessionMaintainer polling session failed.", null, 0)
            }
            delay(maintainer.attempts.seconds)
        }
    }
    
    suspend fun awaitPollingThenStart() {
        maintainer.pollingJob?.join()
        SessionMaintainer.startPolling(maintainer)
    }
    
    suspend fun resetSession() {
        // Stops an active poll and clears fields only after it has ended.
        maintainer.pollingJob?.takeIf { it.isActive }?.cancelAndJoin()
        maintainer.attempts = 0
        maintainer.sessionNonce = ""
        maintainer.sessionState = emptyMap<String, String>()
        maintainer.setNonce("")
    }
}

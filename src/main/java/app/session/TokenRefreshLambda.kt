package app.session

import app.support.HashUtils
import app.settings2.DelayHolder
import app.task.DispatchTask
import com.google.gson.Gson
import java.util.Base64
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.seconds

/**
 * The session's coroutine bodies, run by kind as its callers build them (session, continuation,
 * kind): 0 and the other kinds reset the session under its token lock, 1 reads the current token
 * under the lock, 3 is the refresh loop of the session job.
 */
internal class TokenRefreshLambda(
    private val session: SessionManager2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> resetSessionAction()
        3 -> refreshLoop()
        else -> awaitReady()
    }

    /** Runs [action] holding the session's token lock, so it never sees a refresh half done. */
    suspend fun runLocked(action: Function0<*>): Any? =
        session.sessionController.withLock { action.invoke() }
    
    suspend fun awaitReady() {
        runLocked(ResetSessionAction(session, 0))
    }
    
    suspend fun resetSessionAction() =
        runLocked(ResetSessionAction(session, 1))
    
    suspend fun refreshLoop() {
        while (true) {
            val tokens = session.pendingState ?: return
            val accessToken = tokens.accessToken ?: return
            // A nonzero stored timestamp overrides the token's exp claim.
            val expiryTime = session.takeIf { it.timestamp != 0L }?.timestamp
                ?: parseExpiry(accessToken)
            // Refreshes at 90% of the remaining time, e.g. 600 s gives 540 s; expired or
            // unreadable tokens also wait 540 s.
            val delaySeconds = (expiryTime * 0.9).toLong().let {
                if (it <= 0L) 540L else it
            }
            delay(delaySeconds.seconds)
            @Suppress("UNCHECKED_CAST")
            val headers = (session.store as Map<String, Any?>?)?.toMutableMap() ?: mutableMapOf()
            headers["Content-type"] = "application/x-www-form-urlencoded"
            // The refresh runs holding the token lock, and a request carrying the bearer token
            // waits for that lock in the session interceptor, so the header is left out.
            val keyFilter: (String) -> Boolean = { it.equals("Authorization", ignoreCase = true) }
            headers.keys.removeIf(keyFilter)
            val path = "/security" + "/oauth2/token"
            try {
                runLocked(DispatchTask(session, path, headers))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed refresh is logged and the loop recomputes its delay.
                HashUtils.log(6, "CslSessionMaintainer refresh token failed: ", e.message, null)
            }
        }
    }
    
    // Seconds left until the token's "exp" claim, or 0 if it can't be read.
    @Suppress("UNCHECKED_CAST")
    private fun parseExpiry(accessToken: String): Long {
        val parts = accessToken.split(".")
        if (parts.size != 3) return 0L
        return try {
            val payload = String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)
            // Gson reads untyped JSON numbers as Double; a missing exp throws and yields 0.
            val map = Gson().fromJson(payload, Map::class.java) as Map<String, Any>
            val expSeconds = map["exp"] as Double
            // E.g. exp 2000, now 1000, timeout 60 gives 940.
            expSeconds.toLong() - (System.currentTimeMillis() / 1000 + (DelayHolder.lazyTimeout.value as DelayHolder).timeout)
        } catch (e: Exception) {
            0L
        }
    }
}

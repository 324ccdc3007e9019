package app.session

import androidx.compose.runtime.g1_2
import app.support.HashUtils
import app.settings2.DelayHolder
import app.task.DispatchTask
import com.google.gson.Gson
import java.util.Base64
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class TokenRefreshLambda(
    private val session: SessionManager2,
) {
    
    suspend fun awaitReady() {
        session.awaitReady()
    }
    
    suspend fun resetSessionAction() =
        session.sessionController.O(ResetSessionAction(session))
    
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
            val headers = session.store?.toMutableMap() ?: mutableMapOf()
            headers["Content-type"] = "application/x-www-form-urlencoded"
            val keyFilter: (String) -> Boolean = g1_2(3)
            headers.keys.removeIf(keyFilter)
            val path = "/security" + "/oauth2/token"
            try {
                session.sessionController.Q(DispatchTask(session, path, headers))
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
            val payload = String(Base64.getDecoder().decode(parts[1]), Charsets.UTF_8)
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

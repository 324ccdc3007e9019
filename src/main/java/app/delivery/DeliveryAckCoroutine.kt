package app.delivery

import hs.AckMapper
import app.device.NotificationIdCache
import com.sc.next.android.pushNotification.data.entities.DeliveryAckEntity
import com.sc.next.android.session.longlive.LongLiveTokenManager
import data.SyncSource
import solver.runs.ContactSyncHelper
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DeliveryAckCoroutine(
    private val reporter: NotificationIdCache,
    private val messageId: String
) {
    suspend fun run() {
        val manager = LongLiveTokenManager.COMPANION.instance
        if (manager == null) {
            reporter.logFailure(messageId, "token unavailable", "token unavailable")
            return
        }

        // Outside the try, so a throw here reaches the caller; a failed Result is logged below
        // instead.
        val result = manager.getOrRefreshToken()
        try {
            result.exceptionOrNull()?.let { error ->
                reporter.logFailure(messageId, "token refresh failed", error.message)
                return
            }

            val api = reporter.syncHelper
            api.sendDeliveryAck(DeliveryAckEntity(AckMapper.listOfSingle(messageId)))
        } catch (e: Exception) {
            // Send failures are logged, not rethrown, so run() returns normally.
            reporter.logFailure(messageId, "delivery ack failed", e.message)
        }
    }
}

/**
 * The manager's token as a Kotlin Result: its suspend call answers the token itself, or the failure
 * form (qr.m_2) holding the exception that ended the refresh.
 */
private suspend fun LongLiveTokenManager.getOrRefreshToken(): Result<Any?> {
    val raw = suspendCoroutineUninterceptedOrReturn<Any?> { TokenCalls.getOrRefreshToken(this, it) }
    return if (raw is qr.m_2) Result.failure(raw.a) else Result.success(raw)
}

/**
 * The push API helper the acknowledgement is posted through, built over the push sync source as the
 * push manager builds it (it keeps nothing of the source, so one is made for each send).
 */
private val NotificationIdCache.syncHelper: ContactSyncHelper
    get() = ContactSyncHelper(SyncSource())

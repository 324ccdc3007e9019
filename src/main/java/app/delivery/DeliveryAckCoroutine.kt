package app.delivery

import app.ack.AckMapper
import app.device.NotificationIdCache
import com.sc.next.android.pushNotification.data.entities.DeliveryAckEntity
import com.sc.next.android.session.longlive.LongLiveTokenManager

class DeliveryAckCoroutine(
    private val reporter: NotificationIdCache,
    private val messageId: String
) {
    suspend fun run() {
        val manager = LongLiveTokenManager.getInstance()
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
            api.sendDeliveryAck(DeliveryAckEntity(AckMapper.createId(messageId)))
        } catch (e: Exception) {
            // Send failures are logged, not rethrown, so run() returns normally.
            reporter.logFailure(messageId, "delivery ack failed", e.message)
        }
    }
}

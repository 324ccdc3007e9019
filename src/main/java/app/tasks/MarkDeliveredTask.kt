package app.tasks

import android.content.Intent
import app.delivery.DeliveryAckCoroutine
import com.sc.next.android.pushNotification.FCMPushNotificationService
import com.sc.next.android.pushNotification.data.entities.NotificationPayload
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The push service's work after a payload notification is shown, by kind: 7 tells the server the
 * message was delivered (the payload's notification id, failures recorded in the service's
 * notification-id cache); a payload without an id is not acknowledged. The click intent is the one
 * the shown notification opens.
 */
class MarkDeliveredTask(
    private val payload: NotificationPayload,
    private val service: FCMPushNotificationService,
    private val intent: Intent,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 7) {
            val messageId = payload.scdata?.notificationId ?: return
            DeliveryAckCoroutine(service.notificationIdCache, messageId).run()
        }
    }
}

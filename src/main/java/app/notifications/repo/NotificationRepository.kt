package app.notifications.repo

import app.notifications.data.NotificationLocalDataSource
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity

/** The received notifications, as the app's screens and handlers use them. */
class NotificationRepository(private val localDataSource: NotificationLocalDataSource) {
    /** The stored notification with server id [messageId] (its id), or null. */
    suspend fun getNotification(messageId: String): LocalNotificationEntity? =
        localDataSource.getNotification(messageId)?.let {
            LocalNotificationEntity(
                id = it.serverNotificationId, status = it.status, topic = it.topic, timestamp = it.timestamp,
                date = it.date, month = it.month, time = it.time, subject = it.subject,
                description = it.description, messageType = it.messageType, pinned = it.pinned,
                linkInfo = it.linkInfo, routeInfo = it.routeInfo, payload = it.payload,
                deeplinkEnabled = it.deeplinkEnabled, version = it.version, channel = it.channel,
            )
        }
}

package app.notifications.data

import androidx.room.util.performSuspending
import app.notifications.dao.NotificationDao
import app.notifications.dao.NotificationQuery
import com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity

/** The notifications database's rows, read through its DAO. */
class NotificationLocalDataSource(private val dao: NotificationDao) {
    /** The row whose server id is [messageId], or null when there is none. */
    suspend fun getNotification(messageId: String): SqliteNotificationEntity? =
        performSuspending(dao.database, true, false) { NotificationQuery(messageId, dao, 0).invoke(it) }
            as SqliteNotificationEntity?
}

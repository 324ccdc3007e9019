package storage

import android.content.Context
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity

/** Takes the local notifications the page schedules and cancels, kept in a [NotificationDao]. */
class NotificationScheduler(context: Context) {
    private val dao = NotificationDao(context)

    /** Keeps [entity], so it can be fetched by its id; an entity without id throws. */
    suspend fun schedule(entity: LocalNotificationEntity) {
        dao.put(entity)
    }

    /** Drops every scheduled notification. */
    suspend fun cancelAll() {
        dao.clear()
    }
}

package storage

import android.content.Context
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import holder.ServiceHolder

/** Takes the local notifications the page schedules and cancels, kept in a [NotificationDao]. */
class NotificationScheduler(context: Context) {
    private val dao = NotificationDao(context)

    /** The data source the notifications are kept in. */
    @JvmField
    val source = dao.source

    /** The same data source, handed on as a service. */
    @JvmField
    val serviceHolder = ServiceHolder(source)

    /** Keeps [entity], so it can be fetched by its id; an entity without id throws. */
    suspend fun schedule(entity: LocalNotificationEntity) {
        dao.put(entity)
    }

    /** Drops every scheduled notification. */
    suspend fun cancelAll() {
        dao.clear()
    }
}

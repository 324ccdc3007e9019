package app.remote

import androidx.room.util.performBlocking
import app.notifications.dao.NotificationDao
import dbtasks.NotificationDeleteBlock

/**
 * One removal through a data source (CallbackAdapter.remove runs it off the main thread): the
 * notification stored under [key], its server id, leaves the notifications table of the DAO below
 * the source.
 */
class DataSourceCall(private val key: String, private val source: DataSource) : () -> Any? {
    override fun invoke(): Any? {
        val dao = source.delegate as NotificationDao
        return performBlocking(dao.database, false, true, NotificationDeleteBlock(key, 2))
    }
}

package storage

import android.content.Context
import com.google.gson.Gson
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import source.DataSource

/** The local notifications by id, each kept as its JSON in the [DataSource]. */
class NotificationDao(context: Context) {
    private val source = DataSource(context)
    private val gson = Gson()

    /** The notification stored under [id], or null when there is none. */
    suspend fun getById(id: String): LocalNotificationEntity? =
        source.preferences.getString(id, null)?.let { gson.fromJson(it, LocalNotificationEntity::class.java) }

    /** Stores [entity] under its id, replacing one with the same id. */
    fun put(entity: LocalNotificationEntity) {
        val id = requireNotNull(entity.id) { "notification without id" }
        source.preferences.edit().putString(id, gson.toJson(entity)).apply()
    }

    /** Removes every stored notification. */
    fun clear() {
        source.preferences.edit().clear().apply()
    }
}

package storage

import android.content.Context
import com.google.gson.Gson
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import source.DataSource

/** The local notifications by id, each kept as its JSON in the [DataSource]. */
class NotificationDao(context: Context) {
    @JvmField
    val source = DataSource(context)
    private val gson = Gson()

    /** The notification stored under [id], or null when there is none. */
    suspend fun getById(id: String): LocalNotificationEntity? =
        source.preferences.getString(id, null)?.let { gson.fromJson(it, LocalNotificationEntity::class.java) }

    /** The first stored notification whose subject is [title], or null. */
    suspend fun getLocalNotification(title: String): LocalNotificationEntity? =
        source.preferences.all.values.asSequence()
            .mapNotNull { (it as? String)?.let { json -> gson.fromJson(json, LocalNotificationEntity::class.java) } }
            .firstOrNull { it.subject == title }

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

package app.notify

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** String values of a preferences store, as the local log keeps its queues in one. */
object NotificationChannels {
    /** Stores [value] under [key]. */
    @JvmStatic
    suspend fun putString(store: DataStore<Preferences>, key: String, value: String) {
        store.edit { it[stringPreferencesKey(key)] = value }
    }

    /** The value under [key]; empty while none is stored. */
    @JvmStatic
    suspend fun getString(store: DataStore<Preferences>, key: String): String =
        store.data.first()[stringPreferencesKey(key)] ?: ""
}

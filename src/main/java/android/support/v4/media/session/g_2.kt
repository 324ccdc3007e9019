package android.support.v4.media.session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Preference store edits. */
object g_2 {
    /** Applies [transform] to [store]'s preferences in one transaction. */
    @JvmStatic
    suspend fun k(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)

    /** The value of a call's result: null for a failed one (qr.m_2), else the value itself. */
    @JvmStatic
    fun o(result: Any?): Any? = if (result is qr.m_2) null else result
}

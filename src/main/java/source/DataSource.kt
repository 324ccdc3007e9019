package source

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the local notifications the page hands over are kept: a preferences file of the app. */
class DataSource(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    /** A fresh edit of the stored entries (storage.LocalStore.execute commits it). */
    val store: SharedPreferences.Editor
        get() = preferences.edit()

    /** The entry stored under [key] (a notification's JSON), or null. */
    fun fetch(key: String): String? = preferences.getString(key, null)

    companion object {
        const val STORE = "local_notifications"

        /** Runs a read or write [block] of the store off the main thread. */
        @JvmStatic
        suspend fun execute(block: () -> Any?): Any? = withContext(Dispatchers.IO) { block() }
    }
}

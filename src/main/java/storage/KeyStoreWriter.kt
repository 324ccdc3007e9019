package storage

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * The key/value pairs the page stores on the device (ConfigBridgeHandler); a pair written again
 * replaces the value kept for its key.
 */
object KeyStoreWriter {
    private const val STORE = "key_value_store"

    @JvmStatic
    fun put(key: String, value: String) {
        GlobalContext.get().get<Context>().getSharedPreferences(STORE, Context.MODE_PRIVATE)
            .edit().putString(key, value).apply()
    }
}

package source

import android.content.Context
import android.content.SharedPreferences

/** Where the local notifications the page hands over are kept: a preferences file of the app. */
class DataSource(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    companion object {
        const val STORE = "local_notifications"
    }
}

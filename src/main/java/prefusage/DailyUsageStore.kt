package prefusage

import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import prefdata.PrefKey

/** Usage kept per day in DataStore: each set-valued key holds day stamps; counterKey the count of keys kept today. */
class DailyUsageStore {
    /** The day of [millis] as yyyy-MM-dd. */
    fun dayStamp(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val counterKey: PrefKey = longPreferencesKey("daily_usage_count") as PrefKey
    }
}

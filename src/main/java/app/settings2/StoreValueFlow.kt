package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The value a settings store holds under the key picked by kind (0: the locale code the app saved
 * through RequestHelper), re-emitted each time the store changes; null while it is unset.
 */
class StoreValueFlow(private val data: Flow<Preferences>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val key = stringPreferencesKey(KEYS[kind])
        data.collect { preferences -> collector.emit(preferences[key]) }
    }

    private companion object {
        val KEYS = arrayOf("locale")
    }
}

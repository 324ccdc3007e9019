package config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.settings2.RequestHelper
import kotlinx.coroutines.flow.first

/**
 * The back end's environment outside production builds, read once from the stored
 * SC_CORE_ENVIRONMENT setting (the one AppInitCoroutine reads), PROD when none is stored.
 */
object AppEnvironment {
    @Volatile
    var isComputed = false
    var computedEnvironment = "PROD"

    @Suppress("UNCHECKED_CAST")
    suspend fun computeEnvironment() {
        val store = RequestHelper.client.value as DataStore<Preferences>
        computedEnvironment = store.data.first()[stringPreferencesKey("SC_CORE_ENVIRONMENT")] ?: "PROD"
        isComputed = true
    }
}

package device

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The device's own preferences (its app device id), one store per process. */
val Context.deviceDataStore: DataStore<Preferences> by preferencesDataStore(name = "device")

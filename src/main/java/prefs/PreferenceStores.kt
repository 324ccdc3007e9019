@file:JvmName("PreferenceStores")

package prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.settings2.RequestHelper

/** The app's settings store (the one RequestHelper writes to), opened on first use. */
@JvmField
val store: Lazy<DataStore<Preferences>> = lazy {
    @Suppress("UNCHECKED_CAST")
    RequestHelper.client.value as DataStore<Preferences>
}

/** The settings store, as the notification handler reads and edits it. */
val settingsDataStore: DataStore<Preferences>
    get() = store.value

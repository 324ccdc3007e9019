package prefdata

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** DataStore's editable preferences, as the app's edit blocks take them. */
typealias EditablePrefs = MutablePreferences

/** A DataStore preference key of any value type. */
typealias PrefKey = Preferences.Key<Any>

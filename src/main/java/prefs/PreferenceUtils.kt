@file:JvmName("PreferenceUtils")

package prefs

import androidx.datastore.preferences.core.Preferences

/** The value stored under key, or defaultValue when there is none. */
fun <T> getOrDefault(preferences: Preferences, key: Preferences.Key<T>, defaultValue: T): T =
    preferences[key] ?: defaultValue

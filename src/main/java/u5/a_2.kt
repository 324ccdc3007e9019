package u5

/** DataStore's preferences under the short name the app's Kotlin code uses. */
typealias a_2 = androidx.datastore.preferences.core.Preferences

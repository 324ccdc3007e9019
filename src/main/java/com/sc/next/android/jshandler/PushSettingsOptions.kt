package com.sc.next.android.jshandler

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.sc.next.android.pushNotification.PushSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// The privacy settings NotificationJsHandler reads and writes, kept in PushSettings' store: the
// enabled flag under its boolean key, the three options and the nested option under its string keys.

@Suppress("UNCHECKED_CAST")
private fun PushSettings.store(): DataStore<Preferences> = dataStore as DataStore<Preferences>

@Suppress("UNCHECKED_CAST")
private fun PushSettings.read(key: Preferences.Key<*>): Any? =
    runBlocking { store().data.first()[key as Preferences.Key<Any>] }

@Suppress("UNCHECKED_CAST")
private fun PushSettings.write(key: Preferences.Key<*>, value: Any) {
    runBlocking { store().edit { it[key as Preferences.Key<Any>] = value } }
}

/** False while the flag was never written. */
fun PushSettings.isEnabled(): Boolean = read(PushSettings.pushChannelKey) as Boolean? ?: false

fun PushSettings.setEnabled(enabled: Boolean) = write(PushSettings.pushChannelKey, enabled)

/** The options read as null while unset. */
fun PushSettings.getFirstOption(): String? = read(PushSettings.pushTopicKey) as String?

fun PushSettings.setFirstOption(value: String) = write(PushSettings.pushTopicKey, value)

fun PushSettings.getSecondOption(): String? = read(PushSettings.pushSettingKey) as String?

fun PushSettings.setSecondOption(value: String) = write(PushSettings.pushSettingKey, value)

fun PushSettings.getThirdOption(): String? = read(PushSettings.pushStatusKey) as String?

fun PushSettings.setThirdOption(value: String) = write(PushSettings.pushStatusKey, value)

fun PushSettings.setNestedOption(value: String) = write(PushSettings.pushOptionKey, value)

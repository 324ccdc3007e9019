package com.sc.next.android.jshandler

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.push.TokenHolder
import app.push.TokenStore
import app.secure.StringLookup
import app.settings2.SettingsRepository
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext
import com.sc.next.android.pushNotification.PushManager

// What NotificationJsHandler asks of the push manager.

/** Starts the manager's token refresh (its retry job). */
suspend fun PushManager.start() {
    scheduleRetry()
}

/** Stops the token refresh and resets its retries. */
fun PushManager.stop() {
    cancelRetry()
}

/**
 * The Firebase token the push token store holds (the service saves each new one there); while none
 * is saved, the default text the handler answers with.
 */
suspend fun PushManager.fetchToken(): String {
    val store = GlobalContext.get().get<TokenHolder>().store.dataStore as DataStore<Preferences>
    return store.data.first()[TokenStore.TOKEN_KEY as Preferences.Key<String>] ?: StringLookup.get(385)
}

/** Saves a non-blank token [value] and whether notifications are [enabled]. */
suspend fun PushManager.update(value: String, enabled: Boolean) {
    if (value.isNotBlank()) {
        SettingsRepository.setNotificationToken(value)
    }
    SettingsRepository.setNotificationPermission(enabled)
}

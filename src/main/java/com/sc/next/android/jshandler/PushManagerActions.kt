package com.sc.next.android.jshandler

import app.settings2.SettingsRepository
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

/** The push token the settings store holds; empty while none was saved. */
suspend fun PushManager.fetchToken(): String = SettingsRepository.readPushToken()

/** Saves a non-blank token [value] and whether notifications are [enabled]. */
suspend fun PushManager.update(value: String, enabled: Boolean) {
    if (value.isNotBlank()) {
        SettingsRepository.setNotificationToken(value)
    }
    SettingsRepository.setNotificationPermission(enabled)
}

package com.sc.next.android.pushNotification

import app.device.DeviceComponent
import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** A preference edit of the push set-up: kind 9 stores [value] as the app's device id. */
class PushSuspendLambda(
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (kind == 9) {
            prefs[DeviceComponent.appDeviceIdKey] = value as String
        }
    }
}

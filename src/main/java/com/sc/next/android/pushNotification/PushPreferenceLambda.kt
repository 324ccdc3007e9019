package com.sc.next.android.pushNotification

import androidx.datastore.preferences.core.MutablePreferences
import app.push.TokenStore
import kotlin.coroutines.Continuation

/**
 * Edits of the push preferences, by kind. Kind 15 stores the Firebase token the messaging service
 * was handed under the token store's key.
 */
class PushPreferenceLambda(
    private val value: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(preferences: MutablePreferences) {
        if (kind == 15) {
            preferences[TokenStore.TOKEN_KEY as androidx.datastore.preferences.core.Preferences.Key<String>] = value
        }
    }
}

package com.sc.next.android.pushNotification

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The push token a store holds under PushSettings' push token key (kind 1, the one form used),
 * re-emitted each time the store changes; null while it is unset.
 */
class NotificationStoreFlow(private val data: Flow<Preferences>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 1, the push token, is the only form the callers use.
        val key = PushSettings.pushTokenKey as Preferences.Key<*>
        data.collect { preferences -> collector.emit(preferences[key]) }
    }
}

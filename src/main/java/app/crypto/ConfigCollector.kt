/*
 * Wraps a collector so that each emitted Preferences is forwarded as the value stored under the
 * owner's cryptoKey, which is null when unset.
 */
package app.crypto

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConfigCollector(
    val delegate: FlowCollector<Any?>,
    val owner: EncryptedDataStoreHolder,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val wrapped = value[owner.cryptoKey]
        delegate.emit(wrapped)
    }
}

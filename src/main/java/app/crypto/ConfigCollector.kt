package app.crypto

import ts.FlowCollector
import u5.ShareSession

class ConfigCollector(
    val delegate: FlowCollector<Any?>,
    val owner: EncryptedDataStoreHolder,
) : FlowCollector<ShareSession> {
    /**
     * Each session is rebound to the owner's current cryptoKey before it is forwarded.
     */
    override suspend fun emit(value: ShareSession) {
        val wrapped = value.withKey(owner.cryptoKey)
        delegate.emit(wrapped)
    }
}

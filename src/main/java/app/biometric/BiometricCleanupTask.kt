package app.biometric

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads or clears the biometric store's values for the security bridge (SecurityBridgeHandler, run
 * blocking); kind picks which: 0 the user id, 1 the sealed access seed (hex, its first 12 bytes the
 * GCM IV), 2 the device id, 3 the temporary access seed, 4 clears all six values, 5 whether a
 * biometric login is registered (null when never set), 6 the same as a plain flag (false when never
 * set).
 */
class BiometricCleanupTask(
    private val store: SecureValueStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind == 4) {
            store.dataStore.edit {
                it.remove(BiometricCrypto.deviceIdKey)
                it.remove(BiometricCrypto.userIdKey)
                it.remove(BiometricCrypto.registeredKey)
                it.remove(BiometricCrypto.encryptedAccessSeedKey)
                it.remove(BiometricCrypto.tempAccessSeedKey)
                it.remove(BiometricCrypto.loginTokenKey)
            }
            return Unit
        }
        val values = store.dataStore.data.first()
        return when (kind) {
            0 -> values[BiometricCrypto.userIdKey]
            1 -> values[BiometricCrypto.encryptedAccessSeedKey]
            2 -> values[BiometricCrypto.deviceIdKey]
            3 -> values[BiometricCrypto.tempAccessSeedKey]
            5 -> values[BiometricCrypto.registeredKey]
            6 -> values[BiometricCrypto.registeredKey] == true
            else -> throw IllegalStateException("no biometric value of kind $kind")
        }
    }
}

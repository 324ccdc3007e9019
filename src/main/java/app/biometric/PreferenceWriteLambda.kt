package app.biometric

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores [value] in the biometric store; kind picks which: 1 (JsBridgeSuspendLambda, after a
 * successful prompt) the access seed sealed by the biometric key, hex-encoded, which
 * BiometricCrypto.authenticate reads back to open it; the security bridge's values
 * (SecurityBridgeHandler, as KeyAliasTask): 0 the user id, 2 the device id the page hands over,
 * 4 the login token (the page's passcode login).
 */
class PreferenceWriteLambda(
    private val store: SecureValueStore,
    private val value: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val key = when (kind) {
            0 -> BiometricCrypto.userIdKey
            1 -> BiometricCrypto.encryptedAccessSeedKey
            2 -> BiometricCrypto.deviceIdKey
            4 -> BiometricCrypto.loginTokenKey
            else -> throw IllegalStateException("no biometric value of kind $kind")
        }
        store.dataStore.edit { it[key] = value }
    }
}

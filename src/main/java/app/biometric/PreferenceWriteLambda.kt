package app.biometric

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores [value] in the biometric store. Kind 1 (JsBridgeSuspendLambda, after a successful
 * prompt): the access seed sealed by the biometric key, hex-encoded, which
 * BiometricCrypto.authenticate reads back to open it.
 */
class PreferenceWriteLambda(
    private val store: SecureValueStore,
    private val value: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        store.dataStore.edit { it[BiometricCrypto.encryptedAccessSeedKey] = value }
    }
}

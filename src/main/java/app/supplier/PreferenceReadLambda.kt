package app.supplier

import app.biometric.SecureValueStore
import kotlin.coroutines.Continuation
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads a value from the biometric store. Kind 14 (JsBridgeSuspendLambda, before sealing a new
 * access seed): the temporary access seed, or null when none is stored.
 */
class PreferenceReadLambda(
    private val store: SecureValueStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? =
        store.dataStore.data.first()[tempAccessSeedKey]

    private companion object {
        // BiometricCrypto.tempAccessSeedKey's name.
        val tempAccessSeedKey = stringPreferencesKey("biometricTempAccessSeed")
    }
}

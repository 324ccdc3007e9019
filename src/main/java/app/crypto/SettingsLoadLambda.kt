/*
 * Loads one setting from the holder's DataStore, chosen by variant. Variant 0 reads the first
 * EncryptedFlow value, defaulting to false. Variant 1 reads the first ModeSwitchingFlow value,
 * defaulting to true. Any other variant sets cryptoKey to true and returns the edited Preferences.
 */
package app.crypto

import androidx.datastore.preferences.core.edit
import app.settings2.ModeSwitchingFlow
import kotlinx.coroutines.flow.first

class SettingsLoadLambda(
    private val owner: EncryptedDataStoreHolder,
    private val variant: Int,
) {
    suspend fun load(): Any? {
        val ss = EncryptedDataStoreHolder.getDataStore(owner)
        return when (variant) {
            0 -> {
                val wrapped = EncryptedFlow(ss.data, owner)
                (wrapped.first() as Boolean?) ?: false
            }
            1 -> {
                val wrapped = ModeSwitchingFlow(ss.data, 1)
                (wrapped.first() as Boolean?) ?: true
            }
            else -> ss.edit { it[owner.cryptoKey] = true }
        }
    }
}

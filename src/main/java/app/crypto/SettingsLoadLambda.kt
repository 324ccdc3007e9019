package app.crypto

import android.support.v4.media.session.g_2
import androidx.lifecycle.r_2
import app.settings2.ModeSwitchingFlow
import ts.first
import u5.ShareState

class SettingsLoadLambda(
    private val owner: EncryptedDataStoreHolder,
    private val variant: Int,
) {
    /**
     * When the first value is null, variant 0 yields false and variant 1 yields true.
     */
    suspend fun load(): Any? {
        val ss = owner.dataStore
        return when (variant) {
            0 -> {
                val wrapped = EncryptedFlow((ss as ShareState).delegate.data, owner)
                (wrapped.first() as Boolean?) ?: false
            }
            1 -> {
                val wrapped = ModeSwitchingFlow((ss as ShareState).delegate.data, 1)
                (wrapped.first() as Boolean?) ?: true
            }
            else -> g_2.k(ss, r_2(owner, null, 4))
        }
    }
}

package com.sc.next.android.jshandler

import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricCrypto
import app.biometric.PromptInfo
import com.sc.securewebview.jsbridge.CallBackFunction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The security bridge's biometric authentication (SecurityBridgeHandler.authenticate): shows the
 * prompt on the bridge's activity through the biometric store, which opens the sealed access seed
 * (or seals a new one when none is kept) and answers the page with it; a change drops the sealed
 * seed first, so a new one is sealed. A failure or a closed prompt fails the page's call with its
 * message.
 */
class ComposeCallback(
    private val isChange: Boolean,
    private val handler: SecurityBridgeHandler,
    private val promptInfo: PromptInfo,
    private val onOk: CallBackFunction,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val store = handler.store
            if (isChange) {
                store.dataStore.edit { it.remove(BiometricCrypto.encryptedAccessSeedKey) }
            }
            val activity = handler.bridge.context as FragmentActivity
            val seed = store.authenticate(activity, promptInfo)
            onOk.success(seed)
        } catch (e: Exception) {
            onOk.failed(e.message)
        }
    }
}

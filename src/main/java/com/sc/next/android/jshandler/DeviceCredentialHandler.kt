/*
 * Opens the system lock-screen check (PIN, pattern or password) for one bridge action and reports
 * the outcome to the web caller. handler stores the callback, checks for a FragmentActivity and a
 * secure keyguard, builds a localized confirm intent and starts it through the bridge.
 * onActivityResult later turns the returned result code into success or failure on that same
 * stored callback, so only the most recent caller's callback receives the answer.
 */
package com.sc.next.android.jshandler

import android.app.Activity
import android.app.KeyguardManager
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.permission.ResultContract
import app.settings2.I18nHolder
import java.util.Objects
import org.json.JSONObject
import app.secure.aa_2

/**
 * 仅进入设备锁屏的验证（PIN/Pattern/Password）界面，
 * 不调用 BiometricPrompt。
 */
class DeviceCredentialHandler(private val bridge: BridgeInterface) : BridgeHandler {

    /**
     * Assigned at the start of every handler call. onActivityResult and sendFailure both read it,
     * and reading it before any handler call throws UninitializedPropertyAccessException.
     */
    private lateinit var pendingCallback: CallBackFunction

    // 请求码：发起系统设备凭据页的 startActivityForResult
    private companion object {
        /**
         * onActivityResult matches this code to recognise the result of the intent started below.
         */
        const val REQ_DEVICE_CREDENTIAL = 125
    }

    override fun handler(action: String, data: String, callback: CallBackFunction) {
        pendingCallback = callback
        when (action) {
            aa_2.a(260) -> {
                val activity = bridge.context as? FragmentActivity
                val failureMessage = aa_2.a(261)
                if (activity == null) {
                    sendFailure(failureMessage)
                    return
                }
                val kgm = activity.getSystemService(KeyguardManager::class.java)
                // Without a PIN, pattern or password there is nothing to confirm, so a non-secure
                // device fails at once with the same message as a missing activity.
                if (kgm == null || !kgm.isDeviceSecure) {
                    sendFailure(failureMessage)
                    return
                }

                // 本地化标题
                val localization = I18nHolder.manager
                Objects.requireNonNull(localization.translations)
                val titleKey = aa_2.a(262)
                // The translation for the key becomes the title, or the key itself when no
                // translation exists; the String cast throws if the stored value has another type.
                val title = localization.translations.getOrDefault(titleKey, titleKey) as String

                val intent = kgm.createConfirmDeviceCredentialIntent(title, null)
                // A null intent from the keyguard manager is reported as a failure instead of
                // being started.
                if (intent == null) {
                    sendFailure(failureMessage)
                    return
                }
                bridge.startActivityForResult(this, intent, REQ_DEVICE_CREDENTIAL)
            }
        }
    }

    override fun onActivityResult(resultContract: ResultContract<*>) {
        super.onActivityResult(resultContract)
        when (resultContract.requestCode) {
            REQ_DEVICE_CREDENTIAL -> {
                // The cast assumes the result carries an ActivityResult. Only RESULT_OK counts as
                // confirmed; cancelling or backing out reaches the failure branch.
                val resultCode = (resultContract.out as ActivityResult).resultCode
                if (resultCode == Activity.RESULT_OK) {
                    pendingCallback.success()
                } else {
                    sendFailure(aa_2.a(267))
                }
            }
        }
    }

    /**
     * Wraps msg in a one-field JSON object under the key aa_2.a(254), so message m becomes
     * {"<key>":"m"}, and passes that text to failed.
     */
    private fun sendFailure(msg: String) {
        val cb = pendingCallback
        val result = JSONObject().put(aa_2.a(254), msg)
        cb.failed("${result}")
    }
}

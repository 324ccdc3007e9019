package keys

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.secure.StringLookup
import callbacks.ResultHandlers
import com.sc.next.android.R
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The security bridge's legacy fingerprint key (SecurityBridgeHandler): an AES/CBC key in the
 * platform key store that needs the user's biometric and ends with a new enrollment, and the IV of
 * its bind kept in the preferences named by its alias and the device's Android ID, under the same
 * names the bridge's status check reads them back by.
 */
class KeyHelper(@JvmField val context: Context) {

    /** Whether the device has biometric hardware it can use (enrolled or not). */
    fun isHardwareAvailable(): Boolean =
        when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
            else -> true
        }

    /** Drops the key and the IV of its bind. */
    fun deleteKey(context: Context) {
        keyStore().deleteEntry(StringLookup.lookup(501))
        preferences(context).edit().remove(StringLookup.lookup(505)).apply()
    }

    /**
     * Binds the biometric: a new key, its cipher shown to the user in the biometric prompt; once the
     * user is recognised the cipher's IV is kept and the handlers are told the key is bound. A prompt
     * error or cancel, or a key the new enrollment invalidated, goes to its handler; an attempt not
     * recognised leaves the prompt open (its handler is told). The page's body and the reply map are
     * the caller's: the bind reads neither.
     */
    fun bind(
        context: Context,
        activity: FragmentActivity,
        @Suppress("UNUSED_PARAMETER") body: String,
        @Suppress("UNUSED_PARAMETER") map: MutableMap<String, Any>,
        handlers: ResultHandlers,
    ) {
        val cipher = Cipher.getInstance(StringLookup.lookup(506))
        try {
            cipher.init(Cipher.ENCRYPT_MODE, createKey())
        } catch (e: KeyPermanentlyInvalidatedException) {
            handlers.onInvalidated.invoke(e.message)
            return
        }
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                val iv = result.cryptoObject?.cipher?.iv ?: cipher.iv
                preferences(context).edit()
                    .putString(StringLookup.lookup(505), Base64.encodeToString(iv, Base64.NO_WRAP)).apply()
                handlers.onBound.invoke(true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                    handlers.onCancelled.invoke(errString.toString())
                } else {
                    handlers.onError.invoke(errString.toString())
                }
            }

            override fun onAuthenticationFailed() {
                handlers.onFailed.invoke(null)
            }
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_prompt_title))
            .setDescription(context.getString(R.string.biometric_prompt_description))
            .setNegativeButtonText(context.getString(R.string.biometric_prompt_cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        BiometricPrompt(activity, activity.mainExecutor, callback).authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    private fun keyStore(): KeyStore = KeyStore.getInstance(StringLookup.lookup(502)).apply { load(null) }

    private fun createKey(): SecretKey {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, StringLookup.lookup(502))
        generator.init(
            KeyGenParameterSpec.Builder(StringLookup.lookup(501), KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build()
        )
        return generator.generateKey()
    }

    private fun preferences(context: Context): SharedPreferences {
        val androidId = Settings.Secure.getString(context.contentResolver, StringLookup.lookup(504))
        return context.getSharedPreferences(StringLookup.lookup(501) + (androidId ?: StringLookup.lookup(500)), Context.MODE_PRIVATE)
    }
}

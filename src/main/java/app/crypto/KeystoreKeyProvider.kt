/*
 * Supplies an AES key from the Android Keystore under a per-package alias, creating it on first
 * use. It also supplies the transformation string CipherTransform uses with that key, and a
 * process-wide shared instance.
 */
package app.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Provides a symmetric AES key stored in the Android Keystore, together with the
 * AES/CBC/PKCS7Padding transformation it is used with.
 */
class KeystoreKeyProvider(context: Context) {

    /**
     * The alias includes the package name, so each app installation has its own key entry.
     */
    val keyAlias = "${context.applicationContext.packageName}_ng_symmetric_key"
    val transformation = "AES/CBC/PKCS7Padding"

    fun getOrCreateKey(): SecretKey {
        // The lookup store is used only to check whether the alias exists. ks then returns the
        // existing key.
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val lookup = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        if (lookup.getKey(keyAlias, null) != null) {
            return (ks.getKey(keyAlias, null) as java.security.Key) as SecretKey
        }
        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val spec = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(false)
            .build()
        keyGen.init(spec)
        // A key generated by the AndroidKeyStore provider is stored under the alias, so later
        // calls return it from the lookup above.
        return keyGen.generateKey()
    }

    companion object {
        @JvmField @Volatile var instance: KeystoreKeyProvider? = null
        fun getInstance(ctx: Context): KeystoreKeyProvider {
            // Double-checked locking on the volatile field makes concurrent callers share one
            // instance built from the application context.
            return instance ?: synchronized(this) {
                instance ?: KeystoreKeyProvider(ctx.applicationContext).also { instance = it }
            }
        }
    }
}

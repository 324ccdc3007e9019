/*
 * Serializes DataStore Preferences to bytes and encrypts them, either with an AES key from
 * KeystoreKeyProvider or with a Tink Aead. The mode is fixed by the constructor used. Writing
 * serializes the whole Preferences into memory, encrypts it, and writes one blob. Reading takes
 * the whole stream, decrypts it, and parses the plaintext. In mode 0 the blob is a 16-byte IV
 * followed by the ciphertext. Any failure while decrypting or reading the key gives empty bytes to
 * the parser instead of an exception.
 */
package app.crypto

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import com.google.crypto.tink.Aead
import okio.buffer
import okio.sink
import okio.source
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Serializer that stores the session encrypted either with the Keystore-backed AES key
 * (mode 0) or with an [Aead] (mode 1). Unreadable data is read back as empty input.
 */
class CipherTransform : Serializer<Preferences> {
    /**
     * Mode 0 means config is a KeystoreKeyProvider and mode 1 means an Aead. Both readers and
     * writers cast config by mode, so the two must stay paired.
     */
    val mode: Int
    val config: Any

    /**
     * Only these two constructors set mode, so the casts in readFrom and writeTo always match the
     * stored config.
     */
    constructor(config: KeystoreKeyProvider) {
        mode = 0
        this.config = config
    }

    constructor(config: Aead) {
        mode = 1
        this.config = config
    }

    /**
     * A new empty Preferences is returned on each access.
     */
    override val defaultValue: Preferences
        get() = emptyPreferences()

    override suspend fun readFrom(input: InputStream): Preferences {
        return when (mode) {
            0 -> {
                // The entire stored blob is read into memory, because the IV and the ciphertext
                // are split by offset.
                val encryptedAndIv = input.readBytes()
                val decrypted = try {
                    if (encryptedAndIv.isEmpty()) ByteArray(0)
                    else {
                        // This outer try also turns key lookup or generation failures into empty
                        // plaintext.
                        val provider = config as KeystoreKeyProvider
                        val key = provider.getOrCreateKey()
                        val transformation = provider.transformation
                        try {
                            // Extract IV from first 16 bytes (AES block size)
                            val iv = encryptedAndIv.copyOfRange(0, 16)
                            // For a 48-byte blob, bytes 0 to 15 are the IV and the remaining 32
                            // bytes are the ciphertext. A blob shorter than 16 bytes makes
                            // copyOfRange throw, and the catch below turns that into empty
                            // plaintext.
                            val ct = encryptedAndIv.copyOfRange(16, encryptedAndIv.size)
                            val spec = IvParameterSpec(iv)
                            val cipher = Cipher.getInstance(transformation)
                            // A wrong key, a changed IV or damaged padding makes doFinal throw,
                            // which also gives empty plaintext.
                            cipher.init(Cipher.DECRYPT_MODE, key, spec)
                            cipher.doFinal(ct)
                        } catch (e: Exception) { ByteArray(0) }
                    }
                } catch (e: Exception) { ByteArray(0) }
                PreferencesSerializer.readFrom(ByteArrayInputStream(decrypted).source().buffer())
            }
            else -> {
                val encryptedBytes = input.readBytes()
                val decryptedBytes = try {
                    // The associated data must be null here, to match the null passed to encrypt
                    // in writeTo.
                    if (encryptedBytes.isNotEmpty()) (config as Aead).decrypt(encryptedBytes,
                        null
                    )
                    else ByteArray(0)
                } catch (e: Exception) { ByteArray(0) }
                PreferencesSerializer.readFrom(ByteArrayInputStream(decryptedBytes).source().buffer())
            }
        }
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        when (mode) {
            0 -> {
                // The inner use closes the buffered sink, which flushes it into bos before
                // toByteArray reads the bytes.
                val bytes = ByteArrayOutputStream().use { bos ->
                    bos.sink().buffer().use { PreferencesSerializer.writeTo(t, it) }
                    bos.toByteArray()
                }
                val provider = config as KeystoreKeyProvider
                val key = provider.getOrCreateKey()
                val transformation = provider.transformation
                val encrypted = try {
                    val cipher = Cipher.getInstance(transformation)
                    val ivBytes = ByteArray(16)
                    // Each write gets a fresh random IV, so two writes of the same settings
                    // produce different ciphertexts.
                    SecureRandom().nextBytes(ivBytes)
                    cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ivBytes))
                    // PKCS7 pads the plaintext up to a multiple of 16 bytes. A 20-byte plaintext
                    // becomes 32 bytes of ciphertext, and the written blob is 48 bytes.
                    val cipherText = cipher.doFinal(bytes)
                    val iv = cipher.iv
                    // Prepend IV to output
                    val out = ByteArray(cipherText.size + 16)
                    // Only 16 bytes of the IV are copied, which matches the fixed offset that
                    // readFrom splits on.
                    iv.copyInto(out, 0, 0, 16)
                    cipherText.copyInto(out, 16, 0, cipherText.size)
                    out
                } catch (e: Exception) { throw IOException("Encryption failed", e) }
                output.write(encrypted)
            }
            else -> {
                val bytes = ByteArrayOutputStream().use { bos ->
                    bos.sink().buffer().use { PreferencesSerializer.writeTo(t, it) }
                    bos.toByteArray()
                }
                // As in mode 0, encryption failures reach the caller. The null
                // argument matches the one passed to decrypt.
                output.write((config as Aead).encrypt(bytes, null))
            }
        }
    }
}

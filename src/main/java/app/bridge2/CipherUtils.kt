package app.bridge2

import javax.crypto.Cipher

/**
 * Seals text with an initialised AES-GCM cipher. The layout is the one the biometric store keeps
 * (hex-encoded) and reads back: the 12-byte IV first, then the ciphertext and its 16-byte tag.
 */
object CipherUtils {
    @JvmStatic
    fun encrypt(cipher: Cipher, data: String?): ByteArray? {
        // A null input returns null, not an empty array.
        data ?: return null
        val dataBytes = data.toByteArray(Charsets.UTF_8)
        // The IV goes into the first 12 bytes, followed by the cipher output.
        val encrypted = ByteArray(dataBytes.size + 28)
        cipher.doFinal(dataBytes, 0, dataBytes.size, encrypted, 12)
        cipher.iv.copyInto(encrypted)
        return encrypted
    }
}

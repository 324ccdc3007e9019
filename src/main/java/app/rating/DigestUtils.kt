package app.rating

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** Signs the log upload's send time and device (app.network.LogEventPayload): the SHA-256 of the text, in hex. */
object DigestUtils {
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun sign(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}

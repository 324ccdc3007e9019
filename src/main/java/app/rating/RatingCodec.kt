package app.rating

import android.util.Base64

/**
 * Encodes a log entry for the local log queue: Base64 of its UTF-8 bytes, one line, so an entry
 * never holds the queue's ":::" separator.
 */
object RatingCodec {
    @JvmStatic
    fun encode(log: String): String = Base64.encodeToString(log.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

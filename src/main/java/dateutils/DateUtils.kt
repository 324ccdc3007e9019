package dateutils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The form a push's own send time takes where its message holds the time placeholder; a new
 * formatter on each read, since callers set its time zone.
 */
val pushTimestampFormat: SimpleDateFormat
    get() = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)

package checks

/** The argument checks Kotlin's require/check inline into the app's code. */
object Preconditions {
    /** A failed requirement: throws IllegalArgumentException with the message. */
    @JvmStatic
    fun check(message: String): Nothing = throw IllegalArgumentException(message)

    /** A failed state check: throws IllegalStateException with the message. */
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

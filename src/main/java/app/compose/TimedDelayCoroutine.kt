package app.compose

/**
 * Passes [delayMillis] through [DelaySource.delay] as the second value, or as the first one when [reverse] is set.
 */
class TimedDelayCoroutine(
    private val reverse: Boolean,
    private val source: DelaySource,
    private val delayMillis: Long,
) {
    suspend fun run() {
        // When reversed, the delay goes in the first slot and zero in the second; otherwise the
        // order is swapped.
        if (reverse) source.delay.dispatch(delayMillis, 0L)
        else source.delay.dispatch(0L, delayMillis)
    }
}

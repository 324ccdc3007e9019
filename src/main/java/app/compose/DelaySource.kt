package app.compose

import kotlinx.coroutines.delay as wait

/** A source of waits: its [delay] waits out a first span, then a second. */
class DelaySource {
    val delay = TwoSpans()

    class TwoSpans {
        suspend fun dispatch(first: Long, second: Long) {
            wait(first)
            wait(second)
        }
    }
}

package app.download3

import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun CountdownLoop(config: PdfRenderConfig, counter: MutableIntState) {
  // Runs zero times when countdownSeconds is zero or less; each tick waits first.
  repeat(config.countdownSeconds) {
    kotlinx.coroutines.delay(1_000)
    counter.intValue--
  }
}

/** The loop as the PDF notice screen hands it to its LaunchedEffect (the block over the effect's scope). */
class CountdownLoop(
  private val config: PdfRenderConfig,
  private val counter: MutableIntState,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = CountdownLoop(config, counter)
}

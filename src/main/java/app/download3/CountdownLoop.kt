package app.download3

import androidx.compose.runtime.MutableIntState

private suspend fun CountdownLoop(config: PdfRenderConfig, counter: MutableIntState) {
  // Runs zero times when countdownSeconds is zero or less; each tick waits first.
  repeat(config.countdownSeconds) {
    kotlinx.coroutines.delay(1_000)
    counter.intValue--
  }
}

package app.anim

import androidx.compose.runtime.Composable

/**
 * The slot composable ContentLambda kind 3 calls with the content it captured: composes that
 * content (the only thing its callers hand it).
 */
object v1_2 {
    @JvmStatic
    @Composable
    fun c(content: @Composable () -> Unit) {
        content()
    }
}

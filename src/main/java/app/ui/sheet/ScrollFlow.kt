package app.ui.sheet

import k1.ButtonHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The sheet's closing step (kind 2): hides the sheet; the button's click runs once this ends. */
class ScrollFlow(
    private val handler: ButtonHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.hide()
    }
}

package foundation

import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Cancels one press of a clickable element that lost focus: emits PressInteraction.Cancel for it
 * to the element's interaction source (kind 0 a key press, kind 1 its last press).
 */
class InteractionTask(
    private val owner: SettingsUpdateCoroutine,
    private val press: PressInteraction.Press,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.source?.emit(PressInteraction.Cancel(press))
    }
}

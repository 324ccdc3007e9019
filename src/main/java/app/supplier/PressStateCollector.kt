package app.supplier

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps a button's pressed state (kind 1, the dialog button of BottomDialogKt): collects the
 * interactions of its source and sets the state true while a press is under way, as Compose's
 * collectIsPressedAsState does.
 */
class PressStateCollector(
    private val source: InteractionSource,
    private val pressed: State<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val presses = mutableListOf<PressInteraction.Press>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> presses.add(interaction)
                is PressInteraction.Release -> presses.remove(interaction.press)
                is PressInteraction.Cancel -> presses.remove(interaction.press)
            }
            @Suppress("UNCHECKED_CAST")
            (pressed as MutableState<Boolean>).value = presses.isNotEmpty()
        }
    }
}

package j1

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * Foundation's clickable modifier in the form the app's composables call it (Java can't name the
 * served one): the interaction source, an indication (null: none), the click label and action, with
 * the default mask of clickable's parameters (0 source, 1 indication, 2 enabled, 3 label, 4 role);
 * enabled and role stay at their defaults.
 */
object Clickables {
    @JvmStatic
    fun f(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        onClickLabel: String?,
        onClick: () -> Any?,
        defaults: Int,
    ): Modifier =
        modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClickLabel = if (defaults and 8 == 0) onClickLabel else null,
        ) { onClick() }
}

package interaction

import androidx.compose.foundation.interaction.PressInteraction

/** A press as Compose's interaction source emits it. */
typealias PressEvent = PressInteraction.Press

package layout

import androidx.compose.ui.Modifier

/**
 * A row or column child's weight (foundation's layout weight element): the child takes [weight]
 * shares of the space its siblings leave, filling it when [fill] is set.
 */
class FlexScope(fill: Boolean, weight: Float) : Modifier by LayoutHelper.weight(weight, fill)

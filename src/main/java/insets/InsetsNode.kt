package insets

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

/**
 * A modifier node that reads the insets provided to it (app.dispatch.SwitchThunk kind 23 fills
 * [current] and [snapshot] from [InsetsLocals.key]).
 */
class InsetsNode : Modifier.Node(), CompositionLocalConsumerModifierNode {
    var current: InsetValues? = null
    var snapshot: InsetSnapshot? = null
}

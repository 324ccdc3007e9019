package gesture

import interaction.PressEvent

/** The presses a clickable node has emitted: one kept per field, as BridgeSuspendTask sets them. */
class PressableNode {
    @JvmField
    var emission: PressEvent? = null

    @JvmField
    var recall: PressEvent? = null
}

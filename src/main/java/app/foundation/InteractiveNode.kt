package app.foundation

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.IntSize
import app.functions.Action
import app.modifier.ModifierNode
import app.semantics.PreferencesEditor
import app.semantics.SemanticsRole
import kotlinx.coroutines.launch

/**
 * A clickable node: a tap (press and release on the node) runs onClick while enabled, the press
 * goes to the interaction source (for an indication drawn from it), and semantics carry the role,
 * the click action and the disabled state; subclasses add their own properties in applyTo. The
 * indication factory is kept for the element's equality; the node draws none itself.
 */
abstract class InteractiveNode(
    var interactionSource: MutableInteractionSource?,
    var onClick: Action,
    var indication: IndicationNodeFactory?,
    var role: SemanticsRole,
    var localIndication: Boolean,
    var clickEnabled: Boolean,
) : ModifierNode(), PointerInputModifierNode, SemanticsModifierNode {
    private var press: PressInteraction.Press? = null

    fun updateNode(
        interactionSource: MutableInteractionSource?,
        onClick: Action,
        indication: IndicationNodeFactory?,
        role: SemanticsRole,
        localIndication: Boolean,
        clickEnabled: Boolean,
    ) {
        if (this.interactionSource != interactionSource) endPress(false)
        val semanticsChanged = this.role != role || this.clickEnabled != clickEnabled
        this.interactionSource = interactionSource
        this.onClick = onClick
        this.indication = indication
        this.role = role
        this.localIndication = localIndication
        this.clickEnabled = clickEnabled
        if (!clickEnabled) endPress(false)
        if (semanticsChanged) invalidateSemantics()
    }

    /** Adds the subclass's semantics properties. */
    open fun applyTo(mutablePreferences: PreferencesEditor) {}

    override fun SemanticsPropertyReceiver.applySemantics() {
        role = toRole(this@InteractiveNode.role)
        onClick(label = null) {
            if (clickEnabled) onClick.invoke()
            true
        }
        if (!clickEnabled) disabled()
        applyTo(PreferencesEditor(this))
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        if (pass != PointerEventPass.Main || !clickEnabled) return
        val change = pointerEvent.changes.firstOrNull() ?: return
        when (pointerEvent.type) {
            PointerEventType.Press -> if (press == null) {
                val started = PressInteraction.Press(change.position)
                press = started
                emit(started)
            }
            PointerEventType.Release -> if (press != null && pointerEvent.changes.all { it.changedToUp() }) {
                val p = change.position
                val inside = p.x >= 0f && p.y >= 0f && p.x < bounds.width && p.y < bounds.height
                endPress(inside)
                if (inside) {
                    change.consume()
                    onClick.invoke()
                }
            }
            else -> {}
        }
    }

    override fun onCancelPointerInput() {
        endPress(false)
    }

    override fun onDetach() {
        press?.let { p -> interactionSource?.tryEmit(PressInteraction.Cancel(p)) }
        press = null
    }

    private fun endPress(released: Boolean) {
        val p = press ?: return
        press = null
        emit(if (released) PressInteraction.Release(p) else PressInteraction.Cancel(p))
    }

    private fun emit(interaction: PressInteraction) {
        val source = interactionSource ?: return
        if (isAttached) coroutineScope.launch { source.emit(interaction) }
    }

    private fun toRole(role: SemanticsRole): Role = when (role.value) {
        1 -> Role.Checkbox
        2 -> Role.Switch
        3 -> Role.RadioButton
        4 -> Role.Tab
        5 -> Role.Image
        6 -> Role.DropdownList
        else -> Role.Button
    }
}

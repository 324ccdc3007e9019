package z1

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

/**
 * A ripple drawn over its content: presses (w0, kept in x until the node has been drawn once, w)
 * and the state layer (t: hover, focus and drag, its alpha animated) in [color]. p: whether the
 * ripple is bounded; s gives the alphas (a z1.b_2).
 */
open class RippleNode(@JvmField val p: Boolean, @JvmField val s: x1.ValueSupplier, @JvmField val color: Long) :
    Modifier.Node(), DrawModifierNode {
    @JvmField var w = false
    @JvmField var t: g3.StateLayer? = null
    @JvmField val x = Pending()
    private val presses = ArrayList<PressInteraction.Press>()

    /** A press starts a ripple; its release or cancel ends it. */
    fun w0(interaction: Any?) {
        when (interaction) {
            is PressInteraction.Press -> presses.add(interaction)
            is PressInteraction.Release -> presses.remove(interaction.press)
            is PressInteraction.Cancel -> presses.remove(interaction.press)
        }
        if (isAttached) invalidateDraw()
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (!w) {
            w = true
            x.items.forEach { w0(it) }
            x.items.clear()
        }
        val base = Color(color.toULong())
        val alphas = s.invoke() as b_2
        if (presses.isNotEmpty()) drawRect(base.copy(alpha = alphas.d))
        @Suppress("UNCHECKED_CAST")
        val layerAlpha = ((t?.c) as Animatable<Float, *>?)?.value ?: 0f
        if (layerAlpha > 0f) drawRect(base.copy(alpha = layerAlpha))
    }

    /** Presses seen before the first draw. */
    class Pending {
        @JvmField val items = ArrayList<Any?>()

        fun a(interaction: Any?) {
            items.add(interaction)
        }
    }
}

package h1

import androidx.compose.animation.core.Animatable

/** Animation factories. */
object Animatables {
    /** A float animatable starting at [initial]. */
    @JvmStatic
    fun a(initial: Float) = Animatable(initial)
}

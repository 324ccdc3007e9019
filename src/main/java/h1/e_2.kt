package h1

import androidx.compose.animation.core.Animatable

/** Animation factories. */
object e_2 {
    /** A float animatable starting at [initial]. */
    @JvmStatic
    fun a(initial: Float) = Animatable(initial)
}

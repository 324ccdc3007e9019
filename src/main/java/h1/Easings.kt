package h1

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** Easing curves. */
object Easings {
    /** Linear easing. */
    @JvmField
    val b: Easing = LinearEasing
}

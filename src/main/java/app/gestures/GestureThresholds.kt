package app.gestures

import androidx.compose.ui.unit.Dp

/**
 * Compose's mouse-wheel scrolling thresholds (its AnimationThreshold and AnimationSpeed, kept
 * private in MouseWheelScrollable.kt, read by name): a wheel delta of at least [start] is animated,
 * at [end] per millisecond.
 */
object GestureThresholds {
    private fun read(name: String): Dp =
        Dp(Class.forName("androidx.compose.foundation.gestures.MouseWheelScrollableKt")
            .getDeclaredField(name).also { it.isAccessible = true }.getFloat(null))

    val start: Dp = read("AnimationThreshold")
    val end: Dp = read("AnimationSpeed")
}

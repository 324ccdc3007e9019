package z1

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/** The state layer's default animation: a short linear tween. */
object StateLayerAnimation {
    @JvmField
    val a: AnimationSpec<Float> = tween(durationMillis = 15, easing = LinearEasing)
}

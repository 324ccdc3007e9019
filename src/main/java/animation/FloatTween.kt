package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween

/** A float tween of [duration] ms with [easing] (no delay: the defaults mask's argument). */
class FloatTween(duration: Int, easing: Easing, @Suppress("UNUSED_PARAMETER") defaults: Int) :
    AnimationSpec<Float> by tween(durationMillis = duration, easing = easing)

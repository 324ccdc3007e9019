package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** A float value animated by Compose (BridgeSuspendTask animates it to 0 or 1). */
typealias AnimatedValue = Animatable<Float, AnimationVector1D>

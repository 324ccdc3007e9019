package animation

import androidx.compose.animation.core.AnimationSpec

/** The animation spec an [AnimatedValue] is animated with. */
typealias TransitionSpec = AnimationSpec<Float>

package animation

/** The time an animation step takes. */
class AnimationFrame(val durationMillis: Int)

/*
 * Animates the drawable's scale to 1 when forward, otherwise to 0.8, through the given animation
 * frame.
 */
package app.anim

import animation.AnimationFrame
import animation.ScaleDrawable

class ScaleAnimationJob(
    private val drawable: ScaleDrawable,
    private val forward: Boolean,
    private val frame: AnimationFrame,
) {
    suspend fun run() {
        val scale = if (forward) 1f else 0.8f
        ScaleDrawable.animateScale(drawable, scale, frame)
    }
}

package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

/** The scale a drawable is drawn at; animateScale moves it to a target in the frame's time. */
class ScaleDrawable {
    var scale = 1f

    companion object {
        suspend fun animateScale(drawable: ScaleDrawable, target: Float, frame: AnimationFrame) {
            Animatable(drawable.scale).animateTo(target, tween(frame.durationMillis)) { drawable.scale = value }
        }
    }
}

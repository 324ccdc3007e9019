package app.dialog

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The served Compose calls ProgressCtaButton makes, in a form Java can call: the float animation's
 * library default spec, animateFloatAsState, a background of a packed colour and shape, and a
 * clickable that runs the given action.
 */
object ProgressCtaParts {
    /** animateFloatAsState's own default: a spring with no threshold. */
    @JvmField
    val defaultSpec: AnimationSpec<Float> = spring()

    @JvmStatic
    fun animateAsState(
        targetValue: Float,
        spec: AnimationSpec<Float>,
        visibilityThreshold: Float,
        label: String,
        composer: Composer,
        changed: Int,
    ): State<Float> {
        val content: @Composable () -> State<Float> = {
            animateFloatAsState(targetValue, spec, visibilityThreshold, label)
        }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> State<Float>)(composer, 0)
    }

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Any?): Modifier =
        modifier.clickable { onClick() }
}

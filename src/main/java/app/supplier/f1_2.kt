package app.supplier

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 22: fades a ripple state layer's alpha (target's c) out to zero with [spec]. */
class f1_2(
    private val target: Any?,
    private val spec: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 22) {
            ((target as g3.StateLayer).c as Animatable<Float, AnimationVector1D>).animateTo(0f, spec as AnimationSpec<Float>)
        }
    }
}

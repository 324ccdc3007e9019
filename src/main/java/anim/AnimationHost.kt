@file:JvmName("AnimationHost")

package anim

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the content for a state, cross-fading to the next one when a new state is handed in
 * (ComposableDispatcher kinds 1 and 2 give no modifier and no content: the host then stays empty).
 */
@Composable
fun render(state: AnimationState, modifier: Modifier?, content: (@Composable (AnimationState) -> Unit)?) {
    Crossfade(targetState = state, modifier = modifier ?: Modifier, label = "AnimationHost") { shown ->
        content?.invoke(shown)
    }
}

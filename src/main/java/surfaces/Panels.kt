package surfaces

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import styling.Decoration

/** Panels (androidx.compose.foundation.lazy.layout.b0_2 kind 6 restarts one). */
object Panels {
    /** The content on the decoration's fill, clipped to its shape. */
    @JvmStatic
    @Composable
    fun Panel(modifier: Modifier, decoration: Decoration, content: ComposableLambda) {
        Box(modifier.clip(decoration.shape).background(decoration.color, decoration.shape)) {
            content.invoke(currentComposer, 0)
        }
    }
}

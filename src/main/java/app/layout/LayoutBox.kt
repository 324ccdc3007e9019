package app.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Foundation's BoxWithConstraints in the form the app's Java composables call it: the content is
 * laid out knowing the incoming constraints; a null alignment places it at the top start.
 */
object LayoutBox {
    @JvmStatic
    @Composable
    fun place(
        modifier: Modifier,
        contentAlignment: Alignment?,
        content: Function3<*, *, *, *>,
    ) {
        // The Java callers hand in the runtime's composable lambda, typed loosely.
        @Suppress("UNCHECKED_CAST")
        val block = content as @Composable BoxWithConstraintsScope.() -> Unit
        BoxWithConstraints(modifier, contentAlignment ?: Alignment.TopStart, false, block)
    }
}

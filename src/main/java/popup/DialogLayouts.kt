package popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics

/** What Compose's dialog window shows, as popup.PopupContent composes it from Java. */
object DialogLayouts {
    /**
     * The dialog's content, marked as a dialog for accessibility: every child measured with the
     * window's constraints and placed at its top start, the layout as large as its largest child
     * (the smallest the window allows when there is none).
     */
    @JvmStatic
    @Composable
    fun dialog(content: State<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val current = content.value as @Composable () -> Unit
        Layout(content = current, modifier = Modifier.semantics { dialog() }) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
        }
    }
}

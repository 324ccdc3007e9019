package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A one-colour brush (Compose's SolidColor) built from a packed colour, as the Java callers hold it. */
class SolidColor(color: Long) {
    @JvmField
    val color: Long = color

    @JvmField
    val brush: Brush = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
}

package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Colours and shapes as the app's Java composables use them: colours packed in a long (Compose's
 * Color value), the plain rectangle, and clipping to a shape.
 */
object GraphicsUtils {
    @JvmField
    val rectangleShape: GraphicsShape = GraphicsShape(RectangleShape)

    /** The packed colour of an ARGB int, e.g. -3355701 (0xFFCCCCCB). */
    @JvmStatic
    fun colorFromInt(argb: Int): Long = Color(argb).value.toLong()

    /** The packed colour of an ARGB long, e.g. 4279834905 (0xFF191919). */
    @JvmStatic
    fun colorFromLong(argb: Long): Long = Color(argb).value.toLong()

    /** Clips the content to the shape (the graphics layer's other settings at their defaults). */
    @JvmStatic
    fun clipShape(modifier: Modifier, shape: Shape, defaults: Int): Modifier = modifier.clip(shape)
}

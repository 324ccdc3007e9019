package app.qrscanner

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

/**
 * The served Compose members the scanner frame's Java code uses whose JVM names Java can't write
 * (they take or give Dp, Size, Offset and Color values): sizes are handed over as floats, points
 * and sizes packed as two floats in a long (x high, y low) as the frame code packs them.
 */
object ScannerCanvas {
    /** The box's maximum height in pixels, or infinity when its height is unbounded. */
    @JvmStatic
    fun maxHeightPx(scope: BoxWithConstraintsScope, density: Density): Float =
        if (scope.constraints.hasBoundedHeight) with(density) { scope.maxHeight.toPx() } else Float.POSITIVE_INFINITY

    @JvmStatic
    fun width(scope: DrawScope): Float = scope.size.width

    @JvmStatic
    fun height(scope: DrawScope): Float = scope.size.height

    /** Fills the whole canvas with the colour. */
    @JvmStatic
    fun fill(scope: DrawScope, color: Long) {
        scope.drawRect(Color(color.toULong()))
    }

    /** Draws a rounded rectangle with the blend mode given by its number (0 clears). */
    @JvmStatic
    fun roundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, blendMode: Int) {
        scope.drawRoundRect(
            color = Color(color.toULong()),
            topLeft = Offset(high(topLeft), low(topLeft)),
            size = Size(high(size), low(size)),
            cornerRadius = CornerRadius(high(cornerRadius), low(cornerRadius)),
            blendMode = if (blendMode == 0) BlendMode.Clear else BlendMode.SrcOver,
        )
    }

    private fun high(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    private fun low(packed: Long): Float = Float.fromBits(packed.toInt())
}

@file:JvmName("PdfPageDrawing")

package app.download3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/*
 * The Compose calls PdfPageContent makes that take value-class arguments (Dp, Color, IntSize,
 * Constraints), whose JVM names Java cannot spell.
 */

/** The light grey of a page whose bitmap is still loading. */
const val PLACEHOLDER_COLOR: Long = 0xFFE0E0E0

/** The widest the page may be drawn, in pixels. */
fun maxWidth(scope: BoxWithConstraintsScope): Int = scope.constraints.maxWidth

/**
 * A painter of the whole page bitmap: packedSize holds the width in its high and the height in its
 * low 32 bits; filterQuality 0 none, 1 low, 2 medium, 3 high.
 */
fun pagePainter(image: ImageBitmap, packedSize: Long, filterQuality: Int): BitmapPainter =
    BitmapPainter(
        image,
        IntOffset.Zero,
        IntSize((packedSize ushr 32).toInt(), packedSize.toInt()),
        when (filterQuality) {
            0 -> FilterQuality.None
            1 -> FilterQuality.Low
            2 -> FilterQuality.Medium
            else -> FilterQuality.High
        }
    )

/** The modifier with a rectangle of the given ARGB colour behind it. */
fun background(modifier: Modifier, argb: Long): Modifier =
    modifier.background(Color(argb), RectangleShape)

/** The modifier at a height given in pixels of the density. */
fun height(modifier: Modifier, density: Density, pixels: Int): Modifier =
    modifier.height(with(density) { pixels.toDp() })

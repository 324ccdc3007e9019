@file:JvmName("ColorOps")

package graphics

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color

/*
 * Compose color operations for the Java callers, which can't name the Color value class's
 * members or TextSelectionColors' constructor; colors are the packed Color values.
 */

/** [color] with its alpha set to [alpha] (Color.copy). */
fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The selection colors of a handle color and a background color. */
fun selectionColors(handleColor: Long, backgroundColor: Long): TextSelectionColors =
    TextSelectionColors(Color(handleColor.toULong()), Color(backgroundColor.toULong()))

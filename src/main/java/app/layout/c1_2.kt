package app.layout

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The size modifiers of Compose's foundation layout as the app's composables call them, sizes in
 * dp as plain floats (Java can't name the served Dp-taking functions): c is the whole-size fill,
 * b(fraction) fills the width, c(dp) sets the height, f(dp) the size, h(dp) the width, i(alignment)
 * wraps the content's size, placed by the alignment, e(minWidth, minHeight) sets the smallest size
 * (NaN leaves that side unspecified).
 */
object c1_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun h(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun i(modifier: Modifier, alignment: Alignment): Modifier = modifier.wrapContentSize(alignment)

    @JvmStatic
    fun e(minWidth: Float, minHeight: Float): Modifier = Modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    /** At least [minHeight] dp high (ExpandableContainer's sheet: never below its peek height). */
    @JvmStatic
    fun e(modifier: Modifier, minHeight: Float): Modifier = modifier.heightIn(min = minHeight.dp)
}

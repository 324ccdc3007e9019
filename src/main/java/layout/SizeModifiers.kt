package layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import app.layout.c1_2
import androidx.compose.ui.unit.dp

/**
 * The size modifiers of Compose's foundation layout as the app's Java composables call them, sizes
 * in dp as plain floats (Java can't name the served Dp-taking functions).
 */
object SizeModifiers {
    /** Fills the whole space offered. */
    @JvmField
    val fillMaxSize: FillModifier = FillModifier(Modifier.fillMaxSize())

    /** Fills the whole width offered. */
    @JvmField
    val fillWidthModifier: FillModifier = FillModifier(Modifier.fillMaxWidth())

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = c1_2.b(modifier, fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = c1_2.c(modifier, height)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = c1_2.f(modifier, size)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** At most [max] dp high (infinite: no limit). */
    @JvmStatic
    fun heightAtMost(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

    /** A width by height box. */
    @JvmStatic
    fun size(width: Float, height: Float): Modifier = Modifier.size(width.dp, height.dp)

    @JvmStatic
    fun sizeOf(width: Float, height: Float): Modifier = size(width, height)
}

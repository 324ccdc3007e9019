package layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The size modifiers of Compose's foundation layout as the app's Java composables call them, sizes
 * in dp as plain floats (Java can't name the served Dp-taking functions).
 */
object SizeModifiers {
    /** Fills the whole space offered. */
    @JvmField
    val fillMaxSize: FillModifier = FillModifier(Modifier.fillMaxSize())

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** A width by height box. */
    @JvmStatic
    fun size(width: Float, height: Float): Modifier = Modifier.size(width.dp, height.dp)

    @JvmStatic
    fun sizeOf(width: Float, height: Float): Modifier = Modifier.size(width.dp, height.dp)
}

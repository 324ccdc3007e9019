package material

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A horizontal rule (served as Material 3's HorizontalDivider): modifier, packed colour, thickness
 * and start indent in dp, with the mask of its defaults (1 modifier, 4 thickness: 1 dp, 8 start
 * indent: none).
 */
object Divider {
    @JvmStatic
    fun showDivider(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val base = if (given(0) && modifier != null) modifier else Modifier
        val indented = if (given(3) && startIndent != 0f) base.padding(start = startIndent.dp) else base
        val body: @Composable () -> Unit = {
            HorizontalDivider(
                modifier = indented,
                thickness = if (given(2)) thickness.dp else 1.dp,
                color = Color(color.toULong()),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

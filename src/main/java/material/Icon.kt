package material

import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** An icon (served as Material 3's Icon): the painter tinted with a packed colour. */
object Icon {
    @JvmStatic
    fun showIcon(painter: Painter, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            MaterialIcon(painter, description, modifier, Color(tint.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

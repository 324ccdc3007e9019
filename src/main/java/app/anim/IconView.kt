package app.anim

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Material 3's Icon in the form the dialog composables call it from Java: a painter, its content
 * description, a modifier and the tint as a packed colour. Written for app.dialog's button content,
 * which names it here.
 */
object IconView {
    @JvmStatic
    fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Icon(painter = painter, contentDescription = description, modifier = modifier, tint = Color(tint.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

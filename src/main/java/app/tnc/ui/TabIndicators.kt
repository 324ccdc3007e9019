package app.tnc.ui

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The terms tabs' indicator (served as Material 3's TabRowDefaults): a bar under the tab at the
 * index of the positions the tab row hands in, in a packed colour, at the default height.
 */
object TabIndicators {
    @JvmStatic
    fun indicator(positions: List<*>, index: Int, color: Long, composer: Composer) {
        val position = positions[index] as TabPosition
        val body: @Composable () -> Unit = {
            TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(position), color = Color(color.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

package material

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * One tab of a tab row (served as Material 3's Tab) as the Java composables call it: selected, the
 * click, modifier, enabled, the text content and the selected/unselected content colours (packed).
 * [changed] carries one 3-bit slot per parameter; a slot left 0 for enabled means the caller left it
 * at its default (enabled), as a colour of 0 and a null modifier do.
 */
object Card {
    @JvmStatic
    fun showCard(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        text: Any,
        selectedContentColor: Long,
        unselectedContentColor: Long,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val drawText = text as (Composer, Int) -> Any?
        val enabledGiven = (changed shr 10) and 7 != 0
        val body: @Composable () -> Unit = {
            val selectedColor = if (selectedContentColor == 0L) LocalContentColor.current else Color(selectedContentColor.toULong())
            Tab(
                selected = selected,
                onClick = onClick,
                modifier = modifier ?: Modifier,
                enabled = if (enabledGiven) enabled else true,
                text = { drawText(currentComposer, 0) },
                selectedContentColor = selectedColor,
                unselectedContentColor = if (unselectedContentColor == 0L) selectedColor else Color(unselectedContentColor.toULong()),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

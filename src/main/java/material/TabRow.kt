package material

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A row of tabs that scrolls when they don't fit (served as Material 3's ScrollableTabRow), as the
 * Java composables call it: packed colours (a content colour of 0 follows the container colour, as
 * contentColorFor does), the edge padding in dp, and the indicator, divider and tabs as composable
 * lambdas (the indicator takes the tab positions).
 */
object TabRow {
    @JvmStatic
    fun showTabRow(
        selectedIndex: Int,
        modifier: Modifier?,
        containerColor: Long,
        contentColor: Long,
        edgePadding: Float,
        indicator: Any,
        divider: Any,
        tabs: Any,
        composer: Composer,
        changed: Int,
    ) {
        // unchecked casts: a checked cast to a function type tests the arity, and a composable
        // lambda (every FunctionN at once) counts as two
        val drawIndicator: (List<TabPosition>, Composer, Int) -> Any? = indicator.asLambda()
        val drawDivider: (Composer, Int) -> Any? = divider.asLambda()
        val drawTabs: (Composer, Int) -> Any? = tabs.asLambda()
        val container = Color(containerColor.toULong())
        val body: @Composable () -> Unit = {
            ScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = modifier ?: Modifier,
                containerColor = container,
                contentColor = if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
                edgePadding = edgePadding.dp,
                indicator = { positions -> drawIndicator(positions, currentComposer, 0) },
                divider = { drawDivider(currentComposer, 0) },
                tabs = { drawTabs(currentComposer, 0) },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> Any.asLambda(): T = this as T

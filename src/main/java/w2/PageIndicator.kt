package w2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import u2.LayoutParams

/** A pager's page indicator: one dot per page along the bottom centre, the current page's in the active colour. */
object PageIndicator {
    @JvmStatic
    fun draw(scope: DrawScope, state: PagerState, params: LayoutParams, alpha: Float) {
        val count = state.pageCount
        if (count <= 0) return
        val step = params.dotRadius * 2 + params.spacing
        val width = count * step - params.spacing
        var x = (scope.size.width - width) / 2 + params.dotRadius
        val y = scope.size.height - params.spacing - params.dotRadius
        for (page in 0 until count) {
            val color = if (page == state.currentPage) params.activeColor else params.inactiveColor
            scope.drawCircle(Color(color.toULong()), params.dotRadius, Offset(x, y), alpha)
            x += step
        }
    }
}

package popup

import androidx.compose.ui.layout.MeasurePolicy
import kotlin.math.max

/** The measure policies of the popup's layouts (com.bumptech.glide.f_2.g). */
object LayoutPolicies {
    /**
     * A simple stack: every child measured with the layout's constraints and placed at its top
     * start corner; the layout as large as its largest child.
     */
    @JvmField
    val DEFAULT: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        var width = 0
        var height = 0
        placeables.forEach {
            width = max(width, it.width)
            height = max(height, it.height)
        }
        layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}

package app.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

/**
 * A box-like measure policy: every child is measured with the incoming constraints (loosened
 * unless propagateMinConstraints), the layout takes the largest child's size within the
 * constraints, and PlaceableLayoutFunction places each child by [alignment] in it.
 */
class AlignedMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val childConstraints =
            if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        val width = Ref.IntRef().apply { element = constraints.minWidth }
        val height = Ref.IntRef().apply { element = constraints.minHeight }
        measurables.forEachIndexed { index, measurable ->
            val placeable = measurable.measure(childConstraints)
            placeables[index] = placeable
            width.element = maxOf(width.element, placeable.width)
            height.element = maxOf(height.element, placeable.height)
        }
        width.element = width.element.coerceAtMost(constraints.maxWidth)
        height.element = height.element.coerceAtMost(constraints.maxHeight)
        return layout(width.element, height.element) {
            PlaceableLayoutFunction(placeables, measurables, this@measure, width, height, this@AlignedMeasurePolicy)(this)
        }
    }
}

/**
 * Places one child of an AlignedMeasurePolicy layout: the child's size aligned in the layout's
 * width and height by the given alignment, for the layout direction.
 */
fun placeWithMeasurement(
    scope: Placeable.PlacementScope,
    placeable: Placeable,
    measurable: Measurable,
    layoutDirection: LayoutDirection,
    layoutWidth: Int,
    layoutHeight: Int,
    alignment: Alignment
) {
    val position = alignment.align(
        IntSize(placeable.width, placeable.height),
        IntSize(layoutWidth, layoutHeight),
        layoutDirection
    )
    with(scope) { placeable.place(position) }
}

/*
 * Placement block for a layout: each measured placeable is placed through placeWithMeasurement,
 * using its matching measurable, the scope's layout direction, the policy's alignment and the x/y
 * offsets shared through two IntRefs. The placeables and measurables are paired by index.
 */
package app.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class PlaceableLayoutFunction(
    val placeables: Array<Placeable?>,
    val measurements: List<Measurable>,
    val layoutScope: MeasureScope,
    val xRef: Ref.IntRef,
    val yRef: Ref.IntRef,
    val placement: AlignedMeasurePolicy
) : Function1<Placeable.PlacementScope, Unit> {

    /**
     * The IntRefs are read when placement runs, so values written to them after construction still
     * take effect.
     */
    override operator fun invoke(p1: Placeable.PlacementScope) {
        for ((index, placeable) in this.placeables.withIndex()) {
            // Every slot must be filled before placement; a null placeable throws
            // NullPointerException here.
            placeable!!
            placeWithMeasurement(
                p1,
                placeable,
                this.measurements[index],
                this.layoutScope.layoutDirection,
                this.xRef.element,
                this.yRef.element,
                this.placement.alignment
            )
        }
    }
}

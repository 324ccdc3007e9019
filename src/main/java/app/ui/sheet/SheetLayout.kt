package app.ui.sheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** The served Compose members ExpandableContainer's sheet uses that Java can't name (Dp and constraint values). */
object SheetLayout {
    /** The box's largest allowed height, in pixels. */
    @JvmStatic
    fun maxHeightPx(scope: BoxWithConstraintsScope): Float = scope.constraints.maxHeight.toFloat()

    /** [dp] in pixels at [density]. */
    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    /** The sheet dragged between its state's anchors along [orientation]. */
    @JvmStatic
    fun anchoredDraggable(
        modifier: Modifier,
        state: AnchoredDraggableState<Any?>,
        orientation: Orientation,
        enabled: Boolean,
    ): Modifier = modifier.anchoredDraggable(state, orientation, enabled)
}

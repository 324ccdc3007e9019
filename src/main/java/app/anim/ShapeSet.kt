package app.anim

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * A theme's shapes, the app's copy of the Material shapes: the corner shapes of small, medium and
 * large components. AppTheme reads them from the host theme's shape appearances, falling back to
 * [fallback].
 */
class ShapeSet(
    @JvmField val small: CornerBasedShape,
    @JvmField val medium: CornerBasedShape,
    @JvmField val large: CornerBasedShape,
) {
    companion object {
        /** The Material defaults: 4 dp rounded corners for small and medium components, none for large ones. */
        @JvmField
        val fallback = ShapeSet(RoundedCornerShape(4.dp), RoundedCornerShape(4.dp), RoundedCornerShape(0.dp))
    }
}

package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Compose's shadow modifier as the app's Java composables call it (elevation in dp as a float). */
object BorderHelper {
    /** A shadow of the elevation around the shape; clip and colours at their defaults (bits 2-4 of the mask). */
    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, defaults: Int): Modifier =
        modifier.shadow(elevation.dp, shape)
}

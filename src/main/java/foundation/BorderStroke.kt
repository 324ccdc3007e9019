package foundation

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import graphics.SolidColor

/** A border of the given width in dp, drawn with the brush along the shape (foundation's border). */
class BorderStroke(width: Float, brush: SolidColor, shape: Shape) :
    Modifier by Modifier.border(width.dp, brush.brush, shape)

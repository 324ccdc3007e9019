package styling

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** What a panel (surfaces.Panels.Panel) draws behind its content: a fill in a shape. */
class Decoration(val color: Color, val shape: Shape)

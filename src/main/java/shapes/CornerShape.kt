package shapes

import androidx.compose.ui.graphics.Shape

/** A rounded-corner shape under the type the app's composables hold it as. */
class CornerShape(shape: Shape) : Shape by shape

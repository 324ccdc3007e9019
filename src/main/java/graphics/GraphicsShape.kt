package graphics

import androidx.compose.ui.graphics.Shape

/** A shape (Compose's Shape) under the type the app's composables hold it as. */
class GraphicsShape(shape: Shape) : Shape by shape

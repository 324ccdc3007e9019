package app.input.callbacks

import androidx.compose.ui.geometry.Offset

/** What a gesture tells: the first pointer down, its release, or its cancellation. */
class GestureCallbacks(
    val onDown: (Offset) -> Unit,
    val onUp: (Offset) -> Unit,
    val onCancel: () -> Unit
)

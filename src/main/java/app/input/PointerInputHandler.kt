package app.input

import androidx.compose.ui.input.pointer.PointerInputScope

/** Compose's pointer input scope, under the name the gesture kinds give it. */
typealias PointerInputHandler = PointerInputScope

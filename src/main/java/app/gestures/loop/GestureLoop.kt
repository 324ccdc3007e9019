package app.gestures.loop

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

/** Runs a gesture block again for each new gesture (Compose's forEachGesture). */
object GestureLoop {
    @Suppress("DEPRECATION")
    @JvmStatic
    suspend fun forEachGesture(scope: PointerInputScope, block: suspend PointerInputScope.() -> Unit) {
        scope.forEachGesture(block)
    }
}

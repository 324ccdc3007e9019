package app.ui.sheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The sheet's moves that [AnimateToStateAction] launches on the sheet's anchored state (a bottom
 * sheet: the smaller an anchor's position, the higher the sheet stands). Mode 1 expands it (the
 * highest anchor), mode 0 collapses it to the next anchor below that (the lowest when there is
 * none), any other mode hides it (the lowest anchor).
 */
class AnimateSheetTask(
    private val state: AnchoredDraggableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val anchors = state.anchors
        if (anchors.size == 0) return
        val top = anchors.minPosition()
        val bottom = anchors.maxPosition()
        val target = when (mode) {
            1 -> anchors.closestAnchor(top)
            0 -> {
                var below = bottom
                for (i in 0 until anchors.size) {
                    val position = anchors.positionAt(i)
                    if (position > top && position < below) below = position
                }
                anchors.closestAnchor(below)
            }
            else -> anchors.closestAnchor(bottom)
        }
        if (target != null) state.animateTo(target)
    }
}

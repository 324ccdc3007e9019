package app.download3

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Constraints
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pdf.PdfDocumentState

/**
 * Launched after each pan: the part of the vertical drag the zoomed page's own offset could not
 * take ([ScrollDelta.lazyScrollY]) scrolls the page list. Both gesture modes settle alike.
 */
class OffsetSettleJob(
    private val animatable: PdfDocumentState,
    private val dragState: ScrollDelta,
    completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Drag value is divided by zoom and negated: 200 at zoom 2 gives -100.
        val targetDocScroll = -dragState.lazyScrollY / animatable.getZoom()
        if (targetDocScroll != 0f) {
            animatable.scrollState.scrollBy(targetDocScroll)
        }
    }

    /**
     * How a pan moves the page: a zoomed page may move by at most half its overflow,
     * (zoom - 1) / 2 of the view, each way; the vertical drag past that bound goes to the list.
     * Offsets and pans pack x in the high 32 bits and y in the low 32 bits.
     */
    companion object {
        @JvmStatic
        fun split(pan: Long, state: PdfDocumentState): ScrollDelta {
            val current = (state.scrollOffset.value as Offset).y
            val bound = state.scrollState.layoutInfo.viewportSize.height * (state.getZoom() - 1f) / 2f
            val target = current + Float.fromBits(pan.toInt())
            val kept = target.coerceIn(-bound, bound)
            return ScrollDelta(kept - current, target - kept)
        }

        @JvmStatic
        fun offsetAfter(state: PdfDocumentState, size: Long, pan: Long, delta: ScrollDelta): Long {
            val current = state.scrollOffset.value as Offset
            val bound = Constraints(size).maxWidth * (state.getZoom() - 1f) / 2f
            val x = (current.x + Float.fromBits((pan ushr 32).toInt())).coerceIn(-bound, bound)
            val y = current.y + delta.panOffsetY
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}

package app.download3

import pdf.PdfDocumentState
import scroll.animSettle

private suspend fun OffsetSettleJob(animatable: PdfDocumentState, dragState: ScrollDelta) {
    // Drag value is divided by zoom and negated: 200 at zoom 2 gives -100.
    animSettle(
        scrollAnimatable = animatable.scrollAnim,
        targetDocScroll = -dragState.value / animatable.zoom
    )
}

package pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The job (launched on the page's scope) that renders one page into its bitmap flow: the page is
 * marked rendering, drawn on white at the screen's width (its height scaled to the page's
 * proportions) with the page opened under the document's mutex, since PdfRenderer keeps one page
 * open at a time, and the bitmap is handed to the page's flow. The last argument is the unused
 * completion of a suspend lambda.
 */
class PageRenderTask(
    private val page: PdfPage,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { render() }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun render() {
        page.rendering = true
        val width = context.resources.displayMetrics.widthPixels
        val height = (width.toLong() * page.size.height / page.size.width).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        page.mutex.withLock {
            page.pdfRenderer.openPage(page.pageIndex).use {
                it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (page.bitmapFlow as MutableStateFlow<Any?>).value = bitmap
    }
}

package pdf

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.geometry.Offset
import app.session.CacheReleaseLambda
import kotlinx.coroutines.launch

/**
 * What PdfDocumentState needs from Kotlin that Java can't name: the viewport's width and an Offset
 * from its two packed floats (value classes with mangled accessors), and the document's release
 * (CacheReleaseLambda.recycleBitmaps, a suspend function) launched on the document's own scope.
 */
object PdfStateSupport {
    @JvmStatic
    fun viewportWidth(info: LazyListLayoutInfo): Int = info.viewportSize.width

    /** x in the high 32 bits, y in the low 32 bits, as the state packs them. */
    @JvmStatic
    fun offset(packed: Long): Any =
        Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

    @JvmStatic
    fun release(document: PdfDocument2) {
        document.scope.launch { CacheReleaseLambda().recycleBitmaps(document) }
    }
}

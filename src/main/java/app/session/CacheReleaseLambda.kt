/*
 * Three suspend routines. One restarts a maintainer's polling with a new interval, nonce and state
 * once its previous poll job has ended. One releases every page bitmap of a PDF document and then
 * its renderer and descriptor. One turns an error code into a Throwable and passes it to a
 * handler.
 */
package app.session

import android.os.OperationCanceledException
import app.biometric.BiometricException
import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow
import pdf.PdfDocument2
import pdf.PdfPage

internal class CacheReleaseLambda {
    
    suspend fun restartPolling(
        target: SessionMaintainer,
        code: Int,
        payload: String,
        extra: Map<String, String>,
    ) {
        target.attempts = code
        target.sessionNonce = payload
        target.sessionState = extra
        // The new poll starts only after the previous job has finished.
        target.pollingJob?.join()
        SessionMaintainer.startPolling(target)
    }
    
    suspend fun recycleBitmaps(document: PdfDocument2) {
        @Suppress("UNCHECKED_CAST")
        for (page in document.pages as List<PdfPage>) {
            // Waits for any running render so the bitmap is not recycled while that job may still
            // use it.
            page.renderJob?.join()
            page.rendering = false
            val bitmap = page.bitmapFlow.value as Bitmap?
            @Suppress("UNCHECKED_CAST")
            (page.bitmapFlow as MutableStateFlow<Any?>).value = null
            bitmap?.recycle()
        }
        document.renderer.close()
        document.descriptor.close()
    }
    
    suspend fun notifyFailure(
        handler: suspend (Throwable) -> Unit,
        code: Int,
        message: CharSequence,
    ) {
        val error: Throwable = when (code) {
            // For example, code 3 with message "x" becomes Exception("3: x").
            5, 10, 13 -> OperationCanceledException()
            7 -> BiometricException()
            else -> Exception("$code: $message")
        }
        handler(error)
    }
}

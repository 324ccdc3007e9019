package app.download

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.ContextCompat
import app.settings2.WebSessionConfig
import com.sc.next.android.download.service.DownloadCompleteReceiver
import com.sc.next.android.jshandler.ResultCallback2
import java.io.File
import java.io.IOException
import java.net.URI
import model.DownloadRequest2
import model.PdfFile
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Downloads files through the system [DownloadManager] and saves
 * base64-encoded PDFs into the shared Downloads collection.
 */
class DownloadHandler(private val context: Context) {

    // ── Plain URL download ────────────────────────────────────────────────────

    /**
     * Enqueues the URL of [request] with the system [DownloadManager], sending
     * the cookies stored for the URL's origin so authenticated URLs work.
     *
     * Does nothing when the [DownloadManager] can't be obtained, the file name
     * leads outside the Downloads folder, or the enqueue fails. When [onResult]
     * is given, it is handed to a receiver registered for
     * the download-complete broadcast of the enqueued download.
     */
    fun startDownload(
            request: DownloadRequest2,
            onResult: ((downloadId: Long) -> Unit)?
    ) {
        val dm = runCatching {
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }.getOrNull() ?: return

        val filename      = request.fileName
        // Names that resolve outside the public Downloads folder, such as "../x.pdf", make the
        // call return quietly without enqueuing anything.
        if (!staysInDownloads(filename)) return
        val downloadUrl   = request.url
        // A blank description falls back to a default text; a missing one stays missing.
        val statusMessage = request.description?.ifBlank { "Downloading $filename…" }

        // Only scheme and host are kept, so cookies are looked up for the origin root. A URL that
        // OkHttp can't parse as HTTP(S) gets no Cookie header.
        val origin: String? = downloadUrl.toHttpUrlOrNull()?.let { "${it.scheme}://${it.host}/" }
        // An empty cookie list gives null, so no empty Cookie header is ever sent.
        val cookie = origin
            ?.let { WebSessionConfig.cookieManager.cookieStore.get(URI.create(it)) }
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString("; ") { "${it.name}=${it.value}" }

        val downloadRequest = DownloadManager.Request(Uri.parse(downloadUrl))
            .setTitle(filename)
            .setDescription(statusMessage)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .apply { cookie?.let { addRequestHeader("Cookie", it) } }

        @Suppress("DEPRECATION")
        downloadRequest.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, filename
        )

        // A failed enqueue returns before any receiver is registered, so onResult is never called
        // for it.
        val downloadId = runCatching { dm.enqueue(downloadRequest) }.getOrNull() ?: return

        // The receiver is registered only after enqueue, so it is bound to a real download id.
        if (onResult != null) {
            // Exported: the completion broadcast comes from the system's download provider.
            ContextCompat.registerReceiver(
                context,
                DownloadCompleteReceiver(context, downloadId, onResult, dm),
                android.content.IntentFilter(
                    android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE
                ),
                "android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS",
                null,
                ContextCompat.RECEIVER_EXPORTED,
            )
        }
    }

    /**
     * Any exception while resolving the paths counts as "outside", so the download is refused.
     */
    private fun staysInDownloads(filename: String): Boolean = runCatching {
        @Suppress("DEPRECATION")
        val base = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).canonicalFile
        // canonicalFile resolves ".." segments, so the check runs on the real target.
        val target = File(base, filename).canonicalFile
        // The separator is required so a sibling folder or the folder itself can't match. With
        // base "/sd/Download", "a/../b.pdf" passes, "../b.pdf" fails, "../Download2/b.pdf" fails,
        // and "" fails.
        target.path.startsWith(base.path + File.separator)
    }.getOrDefault(false)

    // ── Base64-encoded PDF ────────────────────────────────────────────────────

    /**
     * Decodes the base64 data of [pdf] and writes it into the shared
     * Downloads MediaStore collection, then passes the new content URI
     * as a string to [callback].
     *
     * Throws when the MediaStore row or its output stream can't be created,
     * or when writing fails.
     */
    @Throws(IOException::class)
    fun savePdf(pdf: PdfFile, callback: ResultCallback2) {
        // Decoding runs first, so malformed base64 throws before any MediaStore row exists.
        val bytes = Base64.decode(pdf.base64Data, Base64.DEFAULT)

        val collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val values = ContentValues().apply {
            put(MediaStore.Files.FileColumns.RELATIVE_PATH,  Environment.DIRECTORY_DOWNLOADS)
            put(MediaStore.Files.FileColumns.DISPLAY_NAME,   pdf.fileName)
            put(MediaStore.Files.FileColumns.MIME_TYPE,      "application/pdf")
        }
        val uri = context.contentResolver.insert(collection, values)
            ?: throw IllegalStateException("MediaStore insert returned null URI")

        // use closes the stream even when write throws.
        context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
            ?: throw IllegalStateException("ContentResolver.openOutputStream returned null")

        callback.invoke(uri.toString())
    }
}

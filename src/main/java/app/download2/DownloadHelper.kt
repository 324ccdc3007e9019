/*
 * Starts a system DownloadManager download of a URL into the public Downloads folder and listens
 * for its completion. enqueueDownload builds the request, gets the download service, enqueues the
 * request and, only if both steps succeed, registers a completion receiver that gets the context,
 * download id, handler and manager. Failures in getting the service or enqueueing are swallowed,
 * so the caller gets no download and no error.
 */
package app.download2

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import app.tnc.ui.ShareUriHandler
import androidx.core.content.ContextCompat
import com.sc.next.android.tnc.utils.`PdfDownLoadManager$download$1$1`
import java.io.File

class DownloadHelper {
    fun enqueueDownload(
        context: Context,
        url: String,
        fileName: String?,
        handler: ShareUriHandler

    ) {
        val file = File(url)
        val fileName = fileName ?: file.name


        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setDescription("Download TNC")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)


        // The same name is used as the notification title and as the file name under Downloads.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            fileName
        )


        // If the service lookup or the cast throws, downloadManager is null and the steps below do
        // nothing.
        val downloadManager =
            runCatching { context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
                .onFailure {
                    it.message
                    it.toString()
                }
                .getOrNull()

        val downloadId = downloadManager?.let { manager ->
            runCatching { manager.enqueue(request) }
                .onFailure {
                    it.message
                    it.toString()
                }
                .getOrNull()
        }

        // The enqueue id is needed so the receiver can tell which download finished. It is only
        // known after a successful enqueue, so no receiver is registered otherwise.
        if (downloadId != null && downloadManager != null) {
            val receiver = `PdfDownLoadManager$download$1$1`(
                context,
                downloadId,
                handler,
                downloadManager
            )
            // The completion broadcast comes from the system's download provider, so the
            // receiver is exported, limited to senders holding the permission.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                "android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS",
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }


    }

    companion object {
        @JvmField
        var instance: DownloadHelper? = null
    }

}

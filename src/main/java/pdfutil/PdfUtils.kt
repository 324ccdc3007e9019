/*
 * Collects loosely related top-level helpers. They parse an MP4 into a Movie whose cenc or cbc1
 * tracks carry per-sample encryption entries read from saio/saiz auxiliary data. They fetch PDFs
 * through DownloadManager, through an okhttp response body into a pdf folder under filesDir, or
 * from a Base64 string written through MediaStore. The rest are small array, hex, bit-packing,
 * header, navigation and Compose launcher utilities. getCacheFile is shared by the cache path,
 * which calls it before writing. isOnlineNetwork reads the top-level appContext, which must be
 * assigned before that property is read.
 */
@file:JvmName("PdfUtils")

package pdfutil

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentCallbacks
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.DragEvent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.WhichButton

import app.log.Logger2

import auxinfo.AuxInfoFinder

import com.googlecode.mp4parser.util.Path as BoxPath

import okio.BufferedSink
import okio.buffer
import okio.sink


import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.coremedia.iso.boxes.Box
import com.coremedia.iso.boxes.ChunkOffsetBox
import com.coremedia.iso.boxes.Container
import com.coremedia.iso.boxes.MovieBox
import com.coremedia.iso.boxes.SchemeTypeBox
import com.coremedia.iso.boxes.TrackBox
import com.coremedia.iso.boxes.fragment.MovieExtendsBox
import com.coremedia.iso.boxes.fragment.MovieFragmentBox
import com.coremedia.iso.boxes.fragment.TrackFragmentBox
import com.coremedia.iso.boxes.fragment.TrackRunBox
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.googlecode.mp4parser.BasicContainer
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.boxes.AbstractTrackEncryptionBox
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox
import com.mp4parser.iso23001.part7.TrackEncryptionBox
import com.sc.securewebview.pdf.`PdfDownLoadManager$download$1$1` as PdfDownLoadManagerDownloadCallback


import androidx.activity.result.contract.ActivityResultContract as ResultContract

import app.webview.core.DebugLog

import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

import androidx.compose.ui.draganddrop.DragAndDropEvent as DragDropEvent

import okhttp3.Headers as CoverDownloadListener
import okhttp3.Response as HttpResponse

import com.coremedia.iso.PropertyBoxParserImpl

import launcher.LauncherHolder
import launcher.ManagedLauncher

import mp4track.EncryptedTrack
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Mp4TrackImpl as PlainTrack

import androidx.navigation.Navigator.Name as NavigatorName
import nav.NavigatorNameCache


import androidx.activity.result.ActivityResultRegistryOwner as ResultRegistryOwner

import java.io.Closeable as CloseableResource

import viewutil.ViewUtils



import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Properties
import java.util.UUID
import java.util.regex.Pattern

/**
 * Only isOnlineNetwork reads this; as a lateinit property, reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
lateinit var appContext: Context

/**
 * Returns a new array two longer, with k and v at i and i + 1 and the elements from i onward
 * shifted right by two; the receiver is not changed. For example, [a, b] with i = 1 gives [a, k,
 * v, b]. An i outside 0..size makes copyInto throw.
 */
fun Array<Any?>.insertPair(i: Int, k: Any?, v: Any?) =
    arrayOfNulls<Any>(size + 2).also {
        copyInto(it, 0, 0, i)
        copyInto(it, i + 2, i, size)
        it[i] = k
        it[i + 1] = v
    }

/**
 * Returns a new array without the elements at i and i + 1, with later elements shifted left by
 * two. For example, [a, k, v, b] with i = 1 gives [a, b]. It needs i + 2 <= size.
 */
fun removePair(i: Int, array: Array<Any?>) =
    arrayOfNulls<Any>(array.size - 2).also {
        array.copyInto(it, 0, 0, i)
        array.copyInto(it, i, i + 2, array.size)
    }

/**
 * Same as removePair but drops one element: [a, b, c] with i = 1 gives [a, c].
 */
fun removeAt(i: Int, array: Array<Any?>) =
    arrayOfNulls<Any>(array.size - 1).also {
        array.copyInto(it, 0, 0, i)
        array.copyInto(it, i, i + 1, array.size)
    }

/**
 * Builds a Movie with one track for every trak in the first moov. Tracks whose schm scheme is cenc
 * or cbc1 become EncryptedTrack, with one sample encryption entry added per sample, read from
 * wherever saio and saiz point. All other tracks become PlainTrack. Any Throwable closes the data
 * source and is rethrown unchanged.
 */
@Throws(IOException::class)
fun parseEncryptedTracks(path: String): Movie {
    val mp4Path = File(path)
    val dataSource = FileDataSourceImpl(FileInputStream(mp4Path).channel, mp4Path.name)
    try {

    // isoparser's box parser: its default box mapping, then each isoparser-custom.properties on the
    // class path, a later file's key replacing an earlier one with the same name.
    val boxParser = PropertyBoxParserImpl()

    val containerBox: BasicContainer = BasicContainer()
    // Parses the top-level boxes over the whole source, dataSource.size() bytes. A file with no
    // moov leaves movieBox null, so the !! on the next line throws, and the catch closes and
    // rethrows.
    containerBox.initContainer(dataSource, dataSource.size(), boxParser)

    val movie = Movie()
    val movieBox = containerBox.boxes.firstOrNull { it is MovieBox } as MovieBox?
    val trackBoxes: MutableList<TrackBox> = movieBox!!.getBoxes(TrackBox::class.java)

    for (trackBox in trackBoxes) {
        // Walks from the track to the first encrypted sample entry (enc.) and its sinf/schm. A
        // missing box anywhere along the path yields null, which sends the track to the PlainTrack
        // branch.
        val schemeType = BoxPath.getPath<Box>(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]") as SchemeTypeBox?
        if (schemeType != null && ("cenc" == schemeType.schemeType || "cbc1" == schemeType.schemeType)) {
            // The track name is the file name plus the track id in brackets, for example
            // "movie.mp4[2]"; PlainTrack uses the same format.
            val track = EncryptedTrack(mp4Path.name + "[" + trackBox.trackHeaderBox.trackId + "]", trackBox)
            BoxPath.getPath<Box>(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]") as SchemeTypeBox?
            track.sampleEncryptionEntries = ArrayList()
            val trackId = trackBox.trackHeaderBox.trackId
            // With no mvex under the track's parent (the moov), the file is unfragmented and its
            // auxiliary info is found through the sample table. Otherwise it is found in each
            // moof's traf.
            if (trackBox.parent.getBoxes(MovieExtendsBox::class.java).size <= 0) {
                // Unfragmented file: auxiliary data is located through the sample table
                val encryptionBox: AbstractTrackEncryptionBox = BoxPath.getPath<Box>(
                    trackBox,
                    "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/tenc[0]"
                ) as TrackEncryptionBox
                encryptionBox.getDefault_KID()
                // stco is tried first and co64 second. Only the number of chunk offsets is used,
                // to size the blowup below.
                var chunkOffsetBox = BoxPath.getPath<Box>(trackBox, "mdia[0]/minf[0]/stbl[0]/stco[0]") as ChunkOffsetBox?
                if (chunkOffsetBox == null) {
                    chunkOffsetBox = BoxPath.getPath<Box>(trackBox, "mdia[0]/minf[0]/stbl[0]/co64[0]") as ChunkOffsetBox?
                }
                // blowup expands the stsc runs into a samples-per-chunk count for every chunk. For
                // example, entries (first chunk 1, 3 samples) and (first chunk 3, 2 samples) over
                // 4 chunks give [3, 3, 2, 2].
                val chunkSizes = trackBox.sampleTableBox.sampleToChunkBox.blowup(chunkOffsetBox!!.chunkOffsets.size)
                val sampleTable = BoxPath.getPath<Box>(trackBox, "mdia[0]/minf[0]/stbl[0]") as Container
                // The finder searches the sample table for saio and saiz. Its offsetsBox and
                // sizesBox are read only after find(), and the casts throw if either box is
                // absent.
                val finder = AuxInfoFinder(sampleTable)
                finder.find()
                val offsetsBox = finder.offsetsBox as SampleAuxiliaryInformationOffsetsBox
                val sizesBox = finder.sizesBox as SampleAuxiliaryInformationSizesBox
                // The container that holds the moov is the file-level container, so saio offsets
                // here are read as file positions.
                val parent = (trackBox.parent as MovieBox).parent
                // A single saio offset means the aux info for all samples is contiguous, so one
                // buffer is fetched and read entry by entry.
                if (offsetsBox.offsets.size == 1) {
                    val offset = offsetsBox.offsets[0]
                    var totalSize: Int
                    // A default size of 0 means saiz lists a size per sample, which are summed;
                    // sizes [16, 24, 16] give 56. Otherwise the total is the default size times
                    // the count, so 8 with 3 samples gives 24.
                    if (sizesBox.defaultSampleInfoSize <= 0) {
                        totalSize = 0
                        for (i in 0 until sizesBox.sampleCount) {
                            totalSize += sizesBox.sampleInfoSizes[i]
                        }
                    } else {
                        totalSize = sizesBox.defaultSampleInfoSize * sizesBox.sampleCount
                    }
                    val byteBuffer = parent.getByteBuffer(offset, totalSize.toLong())
                    // Entries are consumed in order from the same buffer. Each takes its size from
                    // getSize(i) and the IV size from tenc.
                    for (i in 0 until sizesBox.sampleCount) {
                        track.sampleEncryptionEntries.add(
                            EncryptedTrack.readAuxEntry(byteBuffer, sizesBox.getSize(i).toLong(), encryptionBox.defaultIvSize)
                        )
                    }
                } else {
                    // Any other layout needs one saio offset per chunk; every other count is
                    // rejected.
                    if (offsetsBox.offsets.size != chunkSizes.size) {
                        throw RuntimeException("Number of saio offsets must be either 1 or number of chunks")
                    }
                    var chunk = 0
                    var sampleIndex = 0
                    // sampleIndex counts the samples already read in earlier chunks, so saiz sizes
                    // are indexed across the whole track. With chunkSizes [3, 2], chunk 0 reads
                    // samples 0..2 and chunk 1 reads samples 3..4.
                    while (chunk < chunkSizes.size) {
                        val offset = offsetsBox.offsets[chunk]
                        var chunkInfoSize: Long
                        if (sizesBox.defaultSampleInfoSize <= 0) {
                            chunkInfoSize = 0L
                            var i = 0
                            while (i < chunkSizes[chunk]) {
                                chunkInfoSize += sizesBox.getSize(sampleIndex + i).toLong()
                                i++
                            }
                        } else {
                            // With a default size, the chunk's buffer length is that size times
                            // the samples in the chunk; 8 × 3 gives 24.
                            chunkInfoSize = sizesBox.defaultSampleInfoSize * chunkSizes[chunk]
                        }
                        val byteBuffer = parent.getByteBuffer(offset, chunkInfoSize)
                        var i = 0
                        while (i < chunkSizes[chunk]) {
                            track.sampleEncryptionEntries.add(
                                EncryptedTrack.readAuxEntry(
                                    byteBuffer,
                                    sizesBox.getSize(sampleIndex + i).toLong(),
                                    encryptionBox.defaultIvSize
                                )
                            )
                            i++
                        }
                        // chunkSizes holds Long values, hence the conversion back to an Int index.
                        sampleIndex = (sampleIndex + chunkSizes[chunk]).toInt()
                        chunk++
                    }
                }
            } else {
                // Fragmented file: auxiliary data is read per track run of each fragment
                for (movieFragment in (trackBox.parent as Box).parent.getBoxes(MovieFragmentBox::class.java)) {
                    for (trackFragment in movieFragment.getBoxes(TrackFragmentBox::class.java)) {
                        if (trackFragment.trackFragmentHeaderBox.trackId == trackId) {
                            val encryptionBox: AbstractTrackEncryptionBox = BoxPath.getPath<Box>(
                                trackBox,
                                "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/tenc[0]"
                            ) as TrackEncryptionBox
                            encryptionBox.getDefault_KID()
                            val parent: Container
                            val baseDataOffset: Long
                            // When tfhd carries a base-data-offset, the saio offset is added to it
                            // and read from the file container. Otherwise the moof itself is the
                            // container, with a base of 0.
                            if (trackFragment.trackFragmentHeaderBox.hasBaseDataOffset()) {
                                parent = (trackBox.parent as Box).parent
                                baseDataOffset = trackFragment.trackFragmentHeaderBox.baseDataOffset
                            } else {
                                parent = movieFragment
                                baseDataOffset = 0L
                            }
                            val finder = AuxInfoFinder(trackFragment)
                            finder.find()
                            val offsetsBox = finder.offsetsBox as SampleAuxiliaryInformationOffsetsBox
                            val sizesBox = finder.sizesBox as SampleAuxiliaryInformationSizesBox
                            val offsets = offsetsBox.offsets
                            val trackRuns = trackFragment.getBoxes(TrackRunBox::class.java)
                            var run = 0
                            var sampleIndex = 0
                            // Each saio offset is paired with the trun at the same index, so more
                            // offsets than truns throws IndexOutOfBoundsException. For truns of 4
                            // and 2 entries, the first buffer covers samples 0..3 and the second
                            // covers 4..5.
                            while (run < offsets.size) {
                                val runSize = trackRuns[run].entries.size
                                val offset = offsets[run]
                                val end = sampleIndex + runSize
                                var runInfoSize = 0L
                                // getSize returns the default or the per-sample size, so this sum
                                // is right in either saiz layout.
                                for (i in sampleIndex until end) {
                                    runInfoSize += sizesBox.getSize(i).toLong()
                                }
                                val byteBuffer = parent.getByteBuffer(baseDataOffset + offset, runInfoSize)
                                while (sampleIndex < end) {
                                    track.sampleEncryptionEntries.add(
                                        EncryptedTrack.readAuxEntry(
                                            byteBuffer,
                                            sizesBox.getSize(sampleIndex).toLong(),
                                            encryptionBox.defaultIvSize
                                        )
                                    )
                                    sampleIndex++
                                }
                                run++
                            }
                        }
                    }
                }
            }
            // The track is added only after all of its entries are collected. Tracks keep their
            // trak order in the Movie.
            movie.addTrack(track)
        } else {
            movie.addTrack(PlainTrack(mp4Path.name + "[" + trackBox.trackHeaderBox.trackId + "]", trackBox))
        }
    }
    // The matrix comes from the mvhd of the same first moov that supplied the tracks.
    val headerMovieBox = containerBox.boxes.firstOrNull { it is MovieBox } as MovieBox?
    movie.matrix = headerMovieBox!!.movieHeaderBox.matrix
    return movie
    } catch (e: Throwable) {
        closeQuietly(dataSource)
        throw e
    }
}

/**
 * Maps a path to a File named after its last '/' segment inside filesDir/pdf, so "docs/report.pdf"
 * becomes .../pdf/report.pdf. A path with no '/' uses the whole string. mkdir creates only the pdf
 * level itself. The returned file is never created here.
 */
@Throws(IOException::class)
fun getCacheFile(context: Context, path: String): File {
    val pdfFileName = path.substring(path.lastIndexOf("/") + 1)
    val dirPath = "${context.filesDir?.absolutePath}/pdf/"
    val dir = File(dirPath)
    // 1. 检查目录是否存在，不存在则创建
    if (!dir.exists()) {
        if (!dir.mkdir()) { // 尝试创建目录
            throw IOException("Failed to create pdf cache directory: $dirPath")
        }
    }
    val files: Array<File>? = dir.listFiles()
    // listFiles gives null when the directory cannot be read; that case, like an empty directory,
    // returns without deleting anything.
    if (files == null || files.isEmpty()) {
        return File(dir, path.substring(path.lastIndexOf("/") + 1))
    }
    // Only a file with exactly the same name is deleted, so other cached PDFs stay. A failed
    // delete is logged and the File is still returned.
    for (file in files) {
        if (file.name == pdfFileName) {
            if (!file.delete()) { // 尝试删除文件
                // 2. 记录删除失败的警告，但通常不应抛出异常中断整个流程
                Logger2.warn("FileUtils: Failed to delete cached pdf file: ${file.name}", emptyArray<Any>(), null, 4)
            }
        }
    }
    return File(dir, path.substring(path.lastIndexOf("/") + 1))
}

/**
 * Only IOException is swallowed; any other exception propagates, and a null argument does nothing.
 */
fun closeQuietly(closeable: CloseableResource?) {
    try {
        closeable?.close()
    } catch (rethrown: IOException) {
    }
}

/**
 * Throws only when fromIndex is greater than toIndex; equal indexes pass.
 */
fun checkRangeBounds(fromIndex: Int, toIndex: Int) {
    if (fromIndex > toIndex) {
        throw IndexOutOfBoundsException("toIndex ($fromIndex) is greater than size ($toIndex).")
    }
}

/**
 * Reads two hex digits per byte, high nibble first, in either case. For example, "0aFF" gives [10,
 * -1], and an empty string gives an empty array.
 */
fun hexToBytes(hexString: String): ByteArray {
    if (hexString.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
    }
    val byteArray = ByteArray(hexString.length / 2)
    for (i in byteArray.indices) {
        val high = Character.digit(hexString[i * 2], 16)
        val low = Character.digit(hexString[i * 2 + 1], 16)

        if (high == -1 || low == -1) { // Invalid hex character encountered
            throw IllegalArgumentException("input is not hexadecimal")
        }
        // For example, 'F' and 'F' give 15 × 16 + 15 = 255, which toByte wraps to -1.
        byteArray[i] = (high * 16 + low).toByte()
    }
    return byteArray
}

/**
 * Keeps the text after the last '/' and returns null for an empty result, "." or "..". So
 * "a/b.pdf" gives "b.pdf" and "a/" gives null.
 */
private fun plainFileName(name: String): String? =
    name.substringAfterLast('/').takeIf { it.isNotEmpty() && it != "." && it != ".." }

/**
 * Enqueues a DownloadManager request that saves url into the public Downloads directory under the
 * checked name. It then registers a receiver for ACTION_DOWNLOAD_COMPLETE, handing it
 * completeCallback. completeCallback gets null right away if the name is rejected or if getting
 * the service or enqueueing fails.
 */
fun Context.downloadPdf(
    url: String,
    fileName: String? = null,
    showFolder: Boolean = false,
    // Told the downloaded file's content Uri (DownloadManager.getUriForDownloadedFile), or null.
    completeCallback: (Uri?) -> Unit
) {
    // File is used only for getName, the last path segment of the url. A query string stays part
    // of that name, so ".../r.pdf?x=1" gives "r.pdf?x=1".
    val file = File(url)
    val name = plainFileName(fileName ?: file.getName()) ?: run {
        completeCallback.invoke(null)
        return
    }
    val description = "Downloading $name..."

    val request = DownloadManager.Request(Uri.parse(url))
        .setTitle(name)
        .setDescription(description)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // Show in the downloads notification
        .setAllowedOverMetered(true)
        .setAllowedOverRoaming(true)

    // Specify the destination directory in the public Downloads directory
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)

    // Failures in getting the service or in enqueue are logged and become null instead of
    // propagating.
    val downloadManager = runCatching { this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }.onFailure {
        DebugLog.logError(
            "PdfDownLoadManager", it.message ?: "get DOWNLOAD_SERVICE fail", it,
        )
    }.getOrNull()

    // Start the download and get the download ID
    val downloadId = runCatching { downloadManager?.enqueue(request) }.onFailure {
        DebugLog.logError(
            "PdfDownLoadManager", it.message ?: "download manager enqueue fail", it,
        )
    }.getOrNull()

    // Register a BroadcastReceiver to listen for download completion
    if (downloadId != null && downloadManager != null) {
        val pdfDownLoadManagerDownloadCallback = PdfDownLoadManagerDownloadCallback(
            this,
            completeCallback,
            downloadId,
            showFolder,
            name,
            downloadManager
        )
        // The receiver is exported, but only senders holding SEND_DOWNLOAD_COMPLETED_INTENTS can
        // deliver to it. A null scheduler runs it on the main thread.
        ContextCompat.registerReceiver(
            this,
            pdfDownLoadManagerDownloadCallback,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            "android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    } else {
        completeCallback.invoke(null)
    }
}

/**
 * Writes two lowercase hex digits per byte. The and 0xFF turns negative bytes into 0..255, so -1
 * becomes 255, giving "ff", and 10 gives "0a". hexToBytes reads this format back.
 */
fun ByteArray.bytesToHex(): String {
    val hexChars = "0123456789abcdef"
    val hexString = StringBuilder(this.size * 2)
    for (byte in this) {
        val value = byte.toInt() and 0xFF
        hexString.append(hexChars[value / 16])
        hexString.append(hexChars[value % 16])
    }
    return hexString.toString()
}

/**
 * which is an ordinal into WhichButton.values(); the index of that entry then selects among
 * actionButtons.
 */
fun AlertDialogBuilder.getDialogButton(which: Int): DialogActionButton {
    // Also throws when the action buttons are null. An index out of WhichButton's range throws.
    return this.view.buttonsLayout
        ?.actionButtons
        ?.get(WhichButton.values()[which].index)
        ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
}

/**
 * Treats the Long as two packed Float bit patterns, x in the high 32 bits and y in the low 32,
 * halves each and repacks them. For example, x = 4f and y = -2f become 2f and -1f. Masking y's
 * bits stops a sign-extended negative y from overwriting x.
 */
inline fun Long.halveFloatPair(): Long {
    val x = Float.fromBits((this shr 32).toInt())
    val y = Float.fromBits(this.toInt()) // Lower 32 bits
    val newX = x / 2.0f
    val newY = y / 2.0f
    val newXBits = newX.toRawBits().toLong()
    val newYBits = newY.toRawBits().toLong()
    return (newXBits shl 32) or (newYBits and 0xFFFFFFFFL)
}

/**
 * A component that is a KoinComponent supplies its own Koin. Any other component falls back to the
 * global context, which throws when no KoinApplication has been started.
 */
fun getKoinInstance(awareRole: ComponentCallbacks): org.koin.core.Koin =
    if (awareRole is org.koin.core.component.KoinComponent) awareRole.getKoin()
    else (org.koin.core.context.GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started"))

fun navigatorName(navigatorClass: Class<*>): String {
    var name = NavigatorNameCache.names[navigatorClass]
    if (name == null) {
        name = navigatorClass.getAnnotation(NavigatorName::class.java)?.value
        require(name != null && name.isNotEmpty()) {
            "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
        }
        NavigatorNameCache.names[navigatorClass] = name
    }
    return name
}

/**
 * Packs the drag x into the high 32 bits and y into the low 32, the layout halveFloatPair reads.
 * The mask keeps y's sign extension out of x.
 */
val DragDropEvent.point: Long
    get() {
        val dragEvent: DragEvent = toAndroidDragEvent()
        return (dragEvent.x.toRawBits().toLong() shl 32) or (dragEvent.y.toRawBits().toLong() and 0xffffffffL)
    }

/**
 * Returns the five bits starting at shift. For example, 224 (0b11100000) with shift 5 gives 7. The
 * JVM uses only the low five bits of shift.
 */
fun extractBits(value: Int, shift: Int): Int {
    return ((value shr shift) and 0x1F)
}

/**
 * True only when the active network reports both INTERNET and VALIDATED. A missing service or
 * missing capabilities gives false.
 */
val isOnlineNetwork: Boolean
    get() {
        val appService = appContext.getSystemService(ConnectivityManager::class.java) ?: return false
        return appService.getNetworkCapabilities(appService.activeNetwork)?.let {
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false
    }

/**
 * Flattens the map into alternating trimmed names and values, so {" A ": "b "} becomes ["A", "b"].
 * The array is sized 2 × size and every slot is filled by the loop.
 */
fun Map<String, String>.toHeaders(): CoverDownloadListener {
    val namesAndValues = Array<String>(size * 2) { "" }
    var index = 0
    for ((name, value) in this) {
        val trimmedName = name.trim()
        val trimmedValue = value.trim()
        namesAndValues[index] = trimmedName
        namesAndValues[index + 1] = trimmedValue
        index += 2
    }

    // Headers checks each name and value as it builds.
    return CoverDownloadListener.headersOf(*namesAndValues)
}

/**
 * Requires an even count, then trims every element before building. The null check catches nulls
 * that Java callers can pass through the vararg.
 */
fun headersOf(vararg namesAndValues: String): CoverDownloadListener {
    // Defensive copy
    val namesAndValuesCopy: Array<String> = arrayOf(*namesAndValues)

    require(namesAndValuesCopy.size % 2 == 0) {
        "Expected alternating header names and values"
    }

    for (i in namesAndValuesCopy.indices) {
        require((namesAndValuesCopy[i] as String?) != null) {
            "Headers cannot be null"
        }
        namesAndValuesCopy[i] = namesAndValuesCopy[i].trim()
    }

    // Names sit at even indices and values at odd ones, e.g. ("A ", " b") becomes ["A", "b"];
    // Headers checks each name and value as it builds.
    return CoverDownloadListener.headersOf(*namesAndValuesCopy)
}

/**
 * Registers contract under a key saved with rememberSaveable, so the key survives recreation. It
 * registers again whenever registry, key or contract change, and unregisters on dispose. The
 * returned ManagedLauncher is remembered, and its holder's launcher is assigned only inside the
 * effect, after composition.
 */
@Composable
fun rememberActivityResultLauncher(
    contract: ResultContract<Any?, Any?>,
    onResult: (Any?) -> Unit,
): ManagedLauncher {
    rememberUpdatedState(contract)
    // The registered callback reads this state, so it always calls the latest onResult without
    // registering again.
    val currentOnResult = rememberUpdatedState(onResult)
    val key = rememberSaveable {
        UUID.randomUUID().toString()
    }
    var owner = LocalActivityResultRegistryOwner.current
    if (owner == null) {
        // Fall back to the registry owner found by unwrapping the local context
        var context: Context? = LocalContext.current
        // Unwraps ContextWrapper layers until one is an ActivityResultRegistryOwner. Reaching a
        // non-wrapper gives null, and checkNotNull below then throws.
        while (true) {
            if (context !is ContextWrapper) {
                context = null
                break
            }
            if (context is ResultRegistryOwner) {
                break
            }
            context = context.baseContext
        }
        owner = context as ResultRegistryOwner?
    }
    val registry = checkNotNull(owner) {
        "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
    }.activityResultRegistry
    val realLauncher = remember { LauncherHolder() }
    val activityResultLauncher = remember { ManagedLauncher(realLauncher) }

    DisposableEffect(registry, key, contract) {
        realLauncher.activityResultLauncher = registry.register(key, contract) {
            currentOnResult.value(it)
        }

        onDispose {
            realLauncher.unregister()
        }
    }

    return activityResultLauncher
}


/**
 * Inserts a MediaStore Files row in Downloads with the checked name and writes the decoded bytes
 * through it. It then posts a notification that opens the downloads view and calls onSaved with a
 * path. That path is built from the Downloads directory and name, not read back from the inserted
 * row.
 */
fun Context.saveBase64Pdf(base64Pdf: String, fileName: String, onSaved: (String) -> Unit) {
    // A rejected name throws IllegalArgumentException before anything is inserted or written.
    val name = requireNotNull(plainFileName(fileName)) { "Invalid file name: $fileName" }
    val downloadsDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val file =
        File(downloadsDirectory, name)

    val path = file.absolutePath
    val contentResolver = this.contentResolver
    val uriOfCollection = MediaStore.Files.getContentUri("external")

    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.TITLE, "pdf")
    }

    val uri: Uri? = contentResolver.insert(uriOfCollection, values)

    // Base64.decode throws IllegalArgumentException on malformed input.
    val pdfBytes = Base64.decode(base64Pdf, Base64.DEFAULT)
    val outputStream = contentResolver.openOutputStream(uri!!)
    outputStream!!.use { it.write(pdfBytes) }


    val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // Create a PendingIntent to be launched when the notification is tapped
    val pendingIntent = PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )

    val manager = NotificationManagerCompat.from(this)
    // The channel is created on each call, and the builder attaches to it by the same id.
    val channel = NotificationChannel(
        "sc_channel_id",
        "App Channel",
        NotificationManager.IMPORTANCE_DEFAULT
    )
    channel.enableLights(true)
    channel.lightColor = Color.RED
    channel.enableVibration(true)
    channel.vibrationPattern = longArrayOf(1000, 2000)
    manager.createNotificationChannel(channel)

    val builder =
        Notification.Builder(this)
            .setContentTitle("Download Completed")
            .setContentText(fileName)
            .setSmallIcon(this.applicationInfo.icon)
            .setContentIntent(pendingIntent)
            .apply {
                setChannelId("sc_channel_id")
            }

    // Show the notification
    manager.notify(1, builder.build())

    onSaved.invoke(path)
}

/**
 * False for a null layout. Otherwise true when any button is visible or the checkbox prompt is
 * visible.
 */
val DialogActionButtonLayout?.hasButtonsOrPrompt: Boolean
    get() {
        if (this == null) return false
        return (visibleButtons.size != 0) || (
                ViewUtils.isVisible(checkBoxPrompt))
    }

/**
 * Writes the response body to the file that getCacheFile names. Because getCacheFile deletes a
 * same-named file first, the exists() early return is taken only when that deletion failed. The
 * file is opened with append false, so any content is replaced.
 */
fun Context.downloadToCache(url: String, httpResponse: HttpResponse): File? {
    var sink: BufferedSink? = null
    var cacheFile: File? = null
    try {
        cacheFile = getCacheFile(this, url)
        if (cacheFile.exists()) {
            return cacheFile
        }
        val outputStream: OutputStream = FileOutputStream(cacheFile, false)
        sink = outputStream.sink().buffer()

        // A null body writes nothing, leaving an empty file that is still returned.
        httpResponse.body?.let { it -> sink.writeAll(it.source()) }
        sink.close()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        cacheFile?.delete()
        return null
    } finally {
        sink?.close()
    }
    // After an exception the stack trace is printed, any partial file is deleted and null is
    // returned.
    return cacheFile
}

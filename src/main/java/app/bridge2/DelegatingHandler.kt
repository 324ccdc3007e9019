/*
 * Adapts one stored target object to many unrelated callback interfaces, so one class can serve as
 * a download listener, cache-key updater, flow, HTTP callback, crash-settings continuation, insets
 * listener and camera surface provider. Each constructor fixes kind and target, and each method
 * casts target to the type it needs. A method works only on an instance built for that purpose,
 * and a mismatched call throws ClassCastException. The kind value is read only by collect and by
 * the secondary constructors that choose target, so callers must pair constructor and method
 * themselves.
 */
package app.bridge2

import android.graphics.Rect
import android.os.Handler
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Rational
import android.view.View
import android.view.autofill.AutofillManager
import androidx.camera.view.PreviewView
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import com.sc.next.android.pdf.download.DownloadService
import com.sc.next.android.pushNotification.PushNotificationRepository
import com.sc.securewebview.jsbridge.CallBackFunction
import app.http.request.BaseHttpRequest
import app.webview.core.DebugLog
import com.bumptech.glide.load.Option.CacheKeyUpdater as g_2
import androidx.camera.core.SurfaceRequest as l1_2
import androidx.camera.core.Preview.SurfaceProvider as y0_2
import androidx.camera.core.impl.utils.Threads
import androidx.camera.view.PreviewViewAccess
import androidx.core.view.OnApplyWindowInsetsListener as b0_2
import androidx.core.view.WindowInsetsCompat as b2_2
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import q5.DataHandler as c_2
import androidx.datastore.core.CorruptionException
import androidx.media3.exoplayer.dash.DashMediaSource
import app.crash.CrashFileStore
import app.crash.CrashHandler
import app.crash.CrashRecord
import app.crash.CrashSettings
import kotlinx.coroutines.flow.Flow as h_2
import kotlinx.coroutines.flow.FlowCollector as i_2
import kotlinx.coroutines.flow.Flow as r_2
import kotlinx.coroutines.flow.Flow as t0_2
import us.SafeCollector
import okhttp3.Call as j_2
import okhttp3.Callback as k
import okhttp3.Response as v0_2
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer as e0_2
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.util.SntpClient
import androidx.media3.common.util.Log
import app.wrapper.LibraryMembers
import yg.ToolbarController

class DelegatingHandler(target: Any?, kind: Int) : DownloadListener, g_2<Any?>, h_2<Any?>, c_2,
    SuccessContinuation<CrashSettings, Void>, k, b0_2, y0_2 {
    /**
     * Chooses the collect branch (6, 11 or any other value), and in the one-Int constructor it
     * also picks which container target starts as.
     */
    private val kind : Int
    // read by the preview view's surface callbacks (ad.b_2)
    var target: Any? = null

    init {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 9 gets an empty ArrayDeque, which m later fills, and 23 gets a LinkedHashSet. Any other
     * value gets a 4-byte ByteBuffer, which is exactly the room update needs to write a single
     * Int.
     */
    constructor (kind: Int) : this(
        when (kind) {
            9 -> ArrayDeque<Any>(0)
            23 -> LinkedHashSet<Any>()
            else -> ByteBuffer.allocate(4)
        },
        kind
    )

    /**
     * Target becomes the settings JSON file under the store's files directory, with kind 22.
     */
    constructor (fileStore: CrashFileStore) : this(
        File(fileStore.filesDir, "com.crashlytics.settings.json"),
        22
    )

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * The block is stored as target with kind 11, so collect runs it against a SafeCollector
     * wrapper instead of collecting another flow.
     */
    constructor(block: suspend i_2<Any?>.() -> Unit) : this(block, 11)

    constructor(target: CrashRecord, name: String) : this(target, 8)

    /**
     * Callback used to update our [Toolbar] positioning whenever the [View] that this
     * [Toolbar] is attached to changes its insets.
     */
    override fun onApplyWindowInsets(view: View, insets: b2_2): b2_2 {
        (target as ToolbarController).apply {
            toolbarTopInset = insets.systemWindowInsetTop
            toolbarRightInset = insets.systemWindowInsetRight
            toolbarLeftInset = insets.systemWindowInsetLeft
            updateToolbarPosition()
        }

        return insets
    }

    /**
     * The three download callbacks send status 2 here, 3 from onCancel and 1 from onError to the
     * target service; only cancel and error pass a real message, and success sends an empty one.
     */
    override fun onSuccess() {
        DownloadService.notifyStatus(target as DownloadService, 2, "")
    }

    /**
     * A null bucketName returns before the digest is touched, and a non-Int one throws
     * ClassCastException. Otherwise the bytes go into the digest first and the Int's four
     * big-endian bytes follow, so a value of 1 adds 00 00 00 01.
     */
    override fun update(bytes: ByteArray, bucketName: Any, messageDigest: MessageDigest) {
        val value: Int = bucketName as Int? ?: return
        messageDigest.update(bytes)
        // The buffer is shared by every call on this instance and is rewound and rewritten each
        // time. The lock stops two threads from interleaving position, putInt and array and
        // hashing each other's value.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer).position(0)
            messageDigest.update((target as ByteBuffer).putInt(value).array())
        }
    }

    override fun onCancel(message: String) {
        DownloadService.notifyStatus(target as DownloadService, 3, message)
    }

    /**
     * Kind 6 and the default branch both wrap the downstream collector in
     * PushNotificationRepository and collect the target flow into it. They differ only in the
     * number passed to the wrapper: 8 for kind 6, and 17 from (7 shl 1) + 3 otherwise.
     */
    override suspend fun collect(collector: i_2<Any?>) {
        when (kind) {
            6 -> {
                (target as r_2<Any?>).collect(PushNotificationRepository(collector, 8))
            }
            11 -> {
                val wrappedCollector = SafeCollector(collector, coroutineContext)
                try {
                    (target as suspend i_2<Any?>.() -> Unit).invoke(wrappedCollector)
                } finally {
                    // Running in finally means the wrapper is released even when the block throws
                    // or its coroutine is cancelled.
                    wrappedCollector.releaseIntercepted()
                }
            }
            else -> {
                (target as t0_2<Any?>).collect(PushNotificationRepository(collector, (7 shl 1) + 3))
            }
        }
    }

    /**
     * Corruption handling is delegated to the stored function, and whatever it returns is passed
     * back as the result.
     */
    override fun e(input: CorruptionException): Any = (target as (CorruptionException) -> Any)(input)

    override fun onError(errorMessage: String) {
        DownloadService.notifyStatus(target as DownloadService, 1, errorMessage)
    }

    /**
     * Returns the alias's existing AndroidKeyStore key, or generates a new AES-GCM key with no
     * padding and no user authentication. The target function receives the builder after these
     * defaults are set, so it can override them before build. A key made earlier keeps its first
     * parameters, because the alias check skips generation.
     */
    @Throws(IOException::class)
    fun getOrCreateKey(keyAlias: String): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        if (!keyStore.containsAlias(keyAlias)) {
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            val builder = KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .apply {
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    setUserAuthenticationRequired(false)
                }

            (target as (KeyGenParameterSpec.Builder) -> Any?).invoke(builder)

            keyGenerator.init(builder.build())
            return keyGenerator.generateKey()
        } else {
            // The alias exists here; AndroidKeyStore entries are read with a null password.
            return keyStore.getKey(keyAlias, null) as SecretKey
        }
    }

    override fun onSurfaceRequested(request: l1_2) {
        // Requests may arrive on any thread. The call is reposted to the view's main executor and
        // this invocation returns, so every step below runs only on the main thread.
        if (!Threads.isMainThread()) {
            // Re-run on the main thread.
            (target as PreviewView).context.mainExecutor.execute {
                onSurfaceRequested(request)
            }
            return
        }

        // PreviewView's own fields are package-private: reached through PreviewViewAccess
        val camera = request.camera
        PreviewViewAccess.setCameraInfo(target as PreviewView, camera.cameraInfoInternal)
        val sensorRect: Rect = camera.cameraInfoInternal.sensorRect
        // The sensor rectangle is written into the view's metering point factory under the
        // factory's own lock, so later metering points are computed against this camera's sensor.
        PreviewViewAccess.meteringPointFactory(target as PreviewView).apply {
            Rational(sensorRect.width(), sensorRect.height())
            synchronized(this) {
                LibraryMembers.set(this, "mSensorRect", sensorRect)
            }
        }

        // Transformation updates arrive on the main executor through a listener built from this
        // handler, the camera and the request.
        request.setTransformationInfoListener(
            (target as PreviewView).context.mainExecutor,
            ad.b_2(this, camera, request, 20)
        )
        // The current implementation is kept only when it is already a surface-view one and
        // shouldUseTextureView returns false. Otherwise it is rebuilt as a texture-view or
        // surface-view one depending on that same check.
        if (!PreviewViewAccess.isSurfaceViewImplementation(PreviewViewAccess.implementation(target as PreviewView)) || PreviewViewAccess.shouldUseTextureView(
                request,
                (target as PreviewView).implementationMode
            )
        ) {
            PreviewViewAccess.setImplementation(target as PreviewView, if (PreviewViewAccess.shouldUseTextureView(
                    request,
                    (target as PreviewView).implementationMode
                )
            ) {
                // A new texture-view implementation has its detached flag cleared and gets an
                // empty next-frame reference before it is installed on the view.
                PreviewViewAccess.newTextureViewImplementation(target as PreviewView).apply {
                    LibraryMembers.set(this, "mIsSurfaceTextureDetachedFromView", false)
                    LibraryMembers.set(this, "mNextFrameCompleter", AtomicReference<Any?>())
                }
            } else {
                PreviewViewAccess.newSurfaceViewImplementation(target as PreviewView)
            })
        }

        // The new stream-state observer is recorded as the view's active one before it is
        // subscribed to the camera state on the main executor.
        val observer = PreviewViewAccess.newStreamStateObserver(
            camera.cameraInfoInternal,
            target as PreviewView
        ).apply { PreviewViewAccess.activeStreamStateObserver(target as PreviewView).set(this) }

        camera.cameraState.addObserver(
            (target as PreviewView).context.mainExecutor,
            observer
        )
        // The surface request is handed to the view together with a completion object built from
        // this handler, the observer and the camera.
        PreviewViewAccess.requestSurface(
            target as PreviewView,
            request,
            ad.b_2(this, observer, camera, 21)
        )

        // indexOfChild returns -1 when the screen-flash view is not a child, so it is added at most once.
        if ((target as PreviewView).indexOfChild(PreviewViewAccess.screenFlashView(target as PreviewView)) == -1) {
            (target as PreviewView).addView(PreviewViewAccess.screenFlashView(target as PreviewView))
        }
    }

    /**
     * Reports the visibility change of one virtual child view to the target AutofillManager.
     */
    fun j(view: View, virtualId: Int, isVisible: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    /**
     * The error is logged first and then reported through the renderer's event dispatcher, which
     * is read from its private field by name.
     */
    fun k(audioSinkError: Exception) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)

        // the renderer's own dispatcher (private there) posts the error to its listener's handler
        val eventDispatcher = LibraryMembers.get(target as e0_2, "eventDispatcher")
            as AudioRendererEventListener.EventDispatcher
        eventDispatcher.audioSinkError(audioSinkError)
    }

    fun l() {
        val owner = target as DashMediaSource
        // the offset while SntpClient is initialized, else C.TIME_UNSET, read under its lock
        val value = SntpClient.getElapsedRealtimeOffsetMs()
        // DashMediaSource's offset and manifest step are private there: reached by name
        LibraryMembers.set(owner, "elapsedRealtimeOffsetMs", value)
        // The offset is written before processManifest(true) runs so that the manifest step sees
        // the new value. The Class array names that method's single primitive boolean parameter
        // for the lookup.
        LibraryMembers.call(DashMediaSource::class.java, owner, "processManifest", arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), true)
    }

    /**
     * Synchronized because ArrayDeque is not thread-safe. The parser's data and header are
     * cleared before it is queued.
     */
    @Synchronized
    fun m(data: com.bumptech.glide.gifdecoder.GifHeaderParser) {
        // Offer appends at the tail, and ArrayDeque grows as needed, so the parser is always
        // queued.
        data.clear()
        (target as ArrayDeque<Any>).offer(data)
    }

    /**
     * Both the exception and its direct cause are checked, so a wrapped UnknownHostException or
     * SSLHandshakeException still gets its own message. Anything nested deeper gets the generic
     * message.
     */
    override fun onFailure(call: j_2, e: IOException) {
        when {
            e is UnknownHostException || e.cause is UnknownHostException -> {
                (target as BaseHttpRequest).fail("The host could not be resolved")
            }
            e is SSLHandshakeException || e.cause is SSLHandshakeException -> {
                (target as BaseHttpRequest).fail("SSL handshake failed")
            }
            else -> {
                (target as BaseHttpRequest).fail("There was an error with the request")
            }
        }
    }

    /**
     * Headers, status and body are packed into one JSON object and passed as a string to success
     * for codes 200 to 299, and to failed for all others. A 204 therefore succeeds and a 304
     * fails.
     */
    override fun onResponse(call: j_2, response: v0_2) {
        val success: CallBackFunction = (target as BaseHttpRequest).callback

        val responseCode = response.code
        // The body can be read only once, and a missing body is stored in the JSON as null.
        val body: String? = response.body?.string()
        val headers = response.headers

        DebugLog.logDebug("CordovaHTTP", "code: $responseCode, body: $body")
        val data = JsonObject()

        BaseHttpRequest.putHeaders(headers, data)
        data.addProperty("status", responseCode)
        data.addProperty("body", body)

        if (responseCode in 200..299) {
            success.success(data.toString())
        } else {
            success.failed(data.toString())
        }
    }

    /**
     * A null settings result completes at once with a null-valued task. Otherwise the returned
     * task finishes when both exception-event logging and sending reports on the worker queue have
     * finished, and it fails if either one fails.
     */
    override fun then(result: CrashSettings?): Task<Void> {
        val controller = (target as CrashRecord).handler
        result ?: return Tasks.forResult<Void>(null)
        return Tasks.whenAll(
            CrashHandler.logAppExceptionEvents(controller),
            controller.reports.sendReports(null, controller.workers.queue)
        )
    }
}

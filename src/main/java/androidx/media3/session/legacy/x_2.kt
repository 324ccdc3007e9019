// Compose keeps the slot writer internal and the movable-content reference behind its internal-API opt-in
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.media3.session.legacy

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CaptureResult
import android.media.MediaCodec
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.CameraUnavailableException
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.camera.core.impl.CameraCaptureMetaData.AeState
import androidx.camera.core.impl.CameraCaptureMetaData.AfState
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState
import androidx.camera.core.impl.TagBundle
import androidx.cardview.widget.CardView
import androidx.compose.runtime.MovableContentStateReference as d1_2
import androidx.compose.runtime.SlotWriter as q2_2
import androidx.media3.common.MediaMetadata
import androidx.media3.common.text.Cue
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.Subtitle
import com.airbnb.lottie.value.LottieFrameInfo
import cam.CameraImpl
import cam.CameraRecord
import cam.CaptureSession
import capture.CaptureResultInfo
import androidx.camera.core.impl.SessionConfig as SessionSettings
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import com.airbnb.lottie.SimpleColorFilter as g0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import com.sc.next.android.audio.AudioBackgroundService
import com.sc.next.android.audio.AudioGate
import coordination.CameraCoordinator
import core.AdapterFactory
import core.AsyncCodecAdapter
import coroutines.CoroutineLauncher as Launcher
import kotlinx.coroutines.CoroutineScope as Scope
import androidx.camera.core.CameraState
import java.util.concurrent.ScheduledExecutorService as HandlerExecutor
import pdfutil.isOnlineNetwork
import gms.TaskTracker
import androidx.compose.ui.text.input.ImeOptions as InputDefaults
import input.InputInit
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.rating.RatingRequestJob as GuardedJob
import jobs.SyncScope
import keys.LegacyPrimitive
import app.dispatch.SwitchThunk as DeferredInit
import loader.SourceLoader
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration as CodecConfig
import media.RequestRecord
import media.ThreadSupplier
import com.bumptech.glide.load.model.ModelLoader.LoadData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import android.util.Patterns
import app.wrapper.LibraryMembers
import platform.TextInputHost
import androidx.media3.exoplayer.DecoderCounters as PlayerEvent
import hs.AckMapper as SyncReporter
import runnables.IndexedRunnable
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import app.log.LogConfig
import sizes.OutputSizeFilter
import app.log2.LocalLogger as SyncStore
import textinput.Selection
import textinput.TextRanges
import androidx.compose.ui.text.AnnotatedString as TextValue
import trace.TraceSource
import androidx.media3.exoplayer.video.VideoRendererEventListener as EventListener
import views.ViewTracker
import app.coroutine.CoroutineTask as SyncJob
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.PrimitiveWrapper as Wrapper

/**
 * Holds one of many unrelated roles at a time: a kind number plus two untyped slots, primary and
 * secondary, whose contents depend on the constructor used. Each interface method casts the slots
 * to the types its own role needs. Calling a method that belongs to a different role than the one
 * constructed therefore fails on a cast. Only onSuccess and onFailure branch on kind; every other
 * method relies on the caller to match the role.
 */
class x_2 : TraceSource, BitmapLoader, SubcomposeSlotReusePolicy, AdapterFactory, Flow<Any?>, CaptureResultInfo,
    FutureCallback<Any?>, OnCompleteListener<Any?>, Subtitle, Callback, com.bumptech.glide.load.data.DataFetcher.DataCallback<Any?> {
    /**
     * Role tag set by every constructor; onSuccess and onFailure treat 11 specially and handle
     * every other value alike.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First slot, holding the role's main collaborator, such as a loader, session, map, handler or
     * continuation; clear() resets it to null.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. Some roles replace it at runtime: the bitmap-loader roles keep their last
     * request here as a one-entry cache.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Sets only the kind; both slots stay null, and the Char is not read.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    /**
     * Stores the pair reversed, with first going to secondary and second to primary. The Boolean
     * only selects this overload and is not read.
     */
    constructor(kind: Int, first: Any?, second: Any?, swapped: Boolean) {
        this.kind = kind
        this.secondary = first
        this.primary = second
    }

    /**
     * For the log-sync role, primary is the store read by hasPending and syncIfReady, and
     * secondary is a lazy value built from DeferredInit on first access.
     */
    constructor(store: SyncStore) {
        this.kind = 28
        this.primary = store
        this.secondary = lazy(DeferredInit(this, 19))
    }

    /**
     * For block and unblock, primary counts outstanding blocks starting at 0, and the flag starts
     * false, so block succeeds until the flag is set.
     */
    constructor(gate: AudioGate) {
        this.kind = 18
        this.primary = AtomicInteger(0)
        this.secondary = AtomicBoolean(false)
    }

    /**
     * For the Lottie value-callback role, primary is one LottieFrameInfo reused for every frame
     * and secondary is the value that getValue returns.
     */
    constructor(value: g0_2) {
        this.kind = 14
        this.primary = LottieFrameInfo<Any?>()
        this.secondary = value
    }

    constructor(registry: com.google.crypto.tink.internal.PrimitiveRegistryMaps) {
        this.kind = 16
        // New HashMap copies of the registry's maps, so registerPrimitiveConstructor and
        // registerPrimitiveWrapper add entries only to these maps, not to the registry's.
        this.primary = HashMap<Any?, Any?>(registry.a)
        this.secondary = HashMap<Any?, Any?>(registry.b)
    }

    constructor(cameraId: String) {
        this.kind = 21
        // Primary holds whatever DeviceQuirks returns for this quirk class; secondary is a filter
        // bound to the given camera id.
        this.primary = DeviceQuirks.get(ExtraSupportedOutputSizeQuirk::class.java)
        this.secondary = OutputSizeFilter(cameraId, 0)
    }

    /**
     * Caching wrapper around another BitmapLoader; secondary starts null, meaning nothing is
     * cached yet.
     */
    constructor(loader: BitmapLoader) {
        this.kind = 7
        this.primary = loader
    }

    /**
     * Primary maps each camera id to a CameraRecord, and all records share the one
     * CameraCoordinator kept in secondary. Ids are visited in the set's insertion order, and an
     * empty set leaves the map empty.
     */
    @Throws(CameraUnavailableException::class)
    constructor(context: Context, manager: Any?, cameraIds: LinkedHashSet<String>) {
        this.kind = 12
        val coordinator = CameraCoordinator(4)
        this.primary = HashMap<String, CameraRecord>()
        this.secondary = coordinator
        val managerCompat: CameraManagerCompat
        // A passed-in CameraManagerCompat is reused; any other value, null included, leads to one
        // made from the context.
        if (manager is CameraManagerCompat) {
            managerCompat = manager
        } else {
            // The camera manager for this API level, its callbacks on the main thread.
            managerCompat = CameraManagerCompat.from(context)
        }
        for (cameraId in cameraIds) {
            (this.primary as HashMap<String, CameraRecord>)[cameraId] =
                CameraRecord(context, cameraId, managerCompat, this.secondary as CameraCoordinator)
        }
    }

    /**
     * For the codec-adapter factory: two suppliers of the same size, told apart by their second
     * argument. createAdapter takes one HandlerThread from each.
     */
    constructor(size: Int) {
        this.kind = 3
        val first = ThreadSupplier(size, 0)
        val second = ThreadSupplier(size, 1)
        this.primary = first
        this.secondary = second
    }

    /**
     * For the text-input role, primary is the view. Secondary is a lazy value with
     * LazyThreadSafetyMode.NONE, which has no synchronization, so its first read must come from a
     * single thread.
     */
    constructor(view: View, host: TextInputHost) {
        this.kind = 2
        ViewTracker(view)
        Choreographer.getInstance()
        this.primary = view
        val range = Selection.EMPTY_RANGE
        val length = TextValue("").text.length
        Selection.DEFAULT_OPTIONS
        // A packed range keeps start in the high 32 bits and end in the low 32 bits: a packed
        // value of (3 shl 32) or 5 gives start 3 and end 5.
        val start = (range shr 32).toInt()
        val end = (range and 0xffffffffL).toInt()
        // Both ends are clamped to the range 0 to length. With the empty text, length is 0, so a
        // start of 3 would become 0 and the clamped pair would be packed again.
        val clampedStart = start.coerceIn(0, length)
        val clampedEnd = end.coerceIn(0, length)
        if (clampedStart != start || clampedEnd != end) {
            TextRanges.pack(clampedStart, clampedEnd)
        }
        InputDefaults.Default
        ArrayList<Any?>()
        this.secondary = lazy(LazyThreadSafetyMode.NONE, InputInit(this, 1))
        CursorAnchorInfo.Builder()
        Matrix()
    }

    /**
     * For lazy-layout slot reuse, primary is the factory whose b groups slot ids, and secondary
     * holds per-group counts filled by getSlotsToRetain.
     */
    constructor(policy: androidx.compose.foundation.lazy.layout.ItemContentFactory) {
        this.kind = 5
        this.primary = policy
        this.secondary = MutableObjectIntMap<Any?>()
    }

    /**
     * Delegates to the kind-25 branch below, which fills primary from v_2.x(FALSE); secondary is
     * then set from v_2.x of the given value.
     */
    constructor(value: Any?) : this(25, 0.toByte()) {
        this.secondary = androidx.compose.runtime.v_2.x(value)
        androidx.compose.runtime.v_2.x(value)
    }

    /**
     * A non-null listener requires a non-null handler, otherwise the !! throws
     * NullPointerException. With a null listener the handler is dropped, so dispatch posts
     * nothing.
     */
    constructor(handler: Handler?, listener: EventListener?) {
        this.kind = 29
        var eventHandler: Handler? = handler
        if (listener != null) {
            eventHandler!!
        } else {
            eventHandler = null
        }
        this.primary = eventHandler
        this.secondary = listener
    }

    constructor(service: AudioBackgroundService, tag: String?, receiver: ComponentName?, intent: PendingIntent?, extras: Bundle?) {
        this.kind = 0
        // The legacy session itself: it rejects an empty tag, finds the package's one media button
        // receiver when none is given and builds its broadcast intent, takes an empty callback on
        // this thread's looper (or the main one) and hands the intent to the platform session.
        val session = MediaSessionCompat(service, tag.orEmpty(), receiver, intent, extras)
        this.primary = session
        // The controller is built over the new session's token, so it addresses this same session;
        // setCallback and setPlaybackState act on that session through primary.
        val controller = LegacyController()
        controller.a = PlatformMediaController(service, session.sessionToken.token)
        this.secondary = controller
    }

    /**
     * Only secondary is set: the card view whose shadow and padding setShadowPadding changes.
     */
    constructor(cardView: CardView) {
        this.kind = 17
        this.secondary = cardView
    }

    /**
     * Kinds 14, 15, 16 and 25 get role-specific slots. Any other kind gets two empty
     * MutableScatterMaps, including kinds that other constructors use for different roles. The
     * Byte only selects this overload.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            14 -> {
                this.primary = LottieFrameInfo<Any?>()
                this.secondary = null
            }
            15 -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
            16 -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
            25 -> {
                // Kind 25 sets only primary; secondary stays null unless a caller, such as the
                // Any? constructor, fills it.
                this.primary = androidx.compose.runtime.v_2.x(java.lang.Boolean.FALSE)
            }
            else -> {
                this.primary = MutableScatterMap<Any?, Any?>()
                this.secondary = MutableScatterMap<Any?, Any?>()
            }
        }
    }

    /**
     * Ignores the frame info and returns the held g0_2, so the value is the same on every frame.
     */
    fun getValue(frameInfo: LottieFrameInfo<Any?>): Any? {
        return secondary as g0_2
    }

    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The single LottieFrameInfo is overwritten on each call, so callers must not keep it
        // between calls or fill it from two threads at once.
        val frameInfo = primary as LottieFrameInfo<Any?>
        frameInfo.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress)
        return getValue(frameInfo)
    }

    /**
     * True when the store reports at least one pending log; the call suspends while the store is
     * read.
     */
    suspend fun hasPending(): Boolean {
        return !(primary as SyncStore).getPendingLogs().isEmpty()
    }

    fun hasPermission(info: MediaSessionManager.RemoteUserInfo, permission: String): Boolean {
        val context = primary as Context
        val pid = info.pid
        // A negative pid means no process is known, so the check falls back to the permissions
        // granted to the package. Otherwise it checks that pid and uid. A result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        return if (pid < 0) {
            context.packageManager.checkPermission(permission, info.packageName) == 0
        } else {
            context.checkPermission(permission, pid, info.uid) == 0
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(constructor: PrimitiveConstructor<*, *>) {
        val constructors = primary as HashMap<Any?, Any?>
        // The key pairs the constructor's key class with LegacyPrimitive, so two constructors for
        // the same key class land on the same entry.
        val key = com.google.crypto.tink.internal.PrimitiveConstructorKey(constructor.keyClass, LegacyPrimitive::class.java)
        if (constructors.containsKey(key)) {
            val existing = constructors[key] as PrimitiveConstructor<*, *>
            // A repeat registration passes only when the two objects call each other equal; then
            // the first one stays and the call returns. A different object throws and leaves the
            // map unchanged.
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + key
                )
            }
            return
        }
        constructors[key] = constructor
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: Wrapper<*, *>?) {
        val wrappers = secondary as HashMap<Any?, Any?>
        // Null is rejected before the map is touched, so a failed call adds nothing.
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.inputPrimitiveClass
        // Same rule as for constructors, keyed by the wrapper's input primitive class.
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as Wrapper<*, *>
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass
                )
            }
            return
        }
        wrappers[inputClass] = wrapper
    }

    @Throws(RemoteException::class)
    fun sendRequest(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        // Message.obtain takes a pooled Message. The bundle and replyTo travel with it to the
        // Messenger in primary, whose send throws RemoteException when the receiving process is
        // gone.
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (primary as Messenger).send(message)
    }

    /** The legacy session's callback, run on the handler's looper. */
    fun setCallback(callback: MediaSessionCompat.Callback, handler: Handler) {
        (primary as MediaSessionCompat).setCallback(callback, handler)
    }

    /**
     * The state is stored and sent to the session's legacy controllers, then to the platform
     * session (its framework state built once and cached on the state).
     */
    fun setPlaybackState(state: PlaybackStateCompat) {
        (primary as MediaSessionCompat).setPlaybackState(state)
    }

    /**
     * Sets the shadow bounds, then sets the view's own padding to shadow plus content padding.
     * With left 4 and a content padding left of 8, the left padding becomes 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = secondary as CardView
        // CardView's package-private shadow bounds and content padding and its accessor of the
        // super setPadding (mShadowBounds, mContentPadding, access$001), by name.
        (LibraryMembers.get(cardView, "mShadowBounds") as Rect).set(left, top, right, bottom)
        val contentPadding = LibraryMembers.get(cardView, "mContentPadding") as Rect
        LibraryMembers.call(
            CardView::class.java, null, "access${'$'}001", arrayOf<Class<*>>(CardView::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE),
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * Launches the sync job in SyncScope's scope and returns without waiting; syncIfReady calls
     * this after moving logs to pending.
     */
    fun scheduleSync() {
        val job = SyncJob(this, null, 12)
        Launcher.launch(SyncScope.scope.value as Scope, null, null, GuardedJob(job) as Function2<Any?, Any?, Any?>, 3)
    }

    /**
     * Each unblock undoes one successful block, under the same monitor that block uses, so the
     * decrement and the check cannot be split by another thread. A count below zero means more
     * unblocks than blocks; it throws and leaves the count negative.
     */
    fun unblock() {
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            if ((primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Removes the key's entry from the secondary map; a key with no entry changes nothing.
     */
    fun removeEntry(key: d1_2) {
        val removed = (secondary as MutableScatterMap<Any?, Any?>).remove(key)
        if (removed != null) {
            if (removed !is ObjectList<*>) {
                throw ClassCastException()
            }
            if (removed.size > 0) {
                throw ClassCastException()
            }
        }
    }

    /**
     * The event is posted to the handler's thread and runs later. A null handler, which the
     * constructor leaves when no listener was given, drops the event.
     */
    fun dispatch(event: PlayerEvent) {
        val handler = primary as Handler?
        handler?.post(IndexedRunnable(5, this, event))
    }

    override fun getTagBundle(): TagBundle {
        return primary as TagBundle
    }

    override fun getTimestamp(): Long {
        // Returns -1 when the capture result carries no sensor timestamp.
        val timestamp = (secondary as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: return -1L
        return timestamp
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes = secondary as LongArray
        // Gives the first index whose time is strictly greater than timeUs. With times 0, 100 and
        // 200, a timeUs of 100 gives 2; a timeUs of 200 gives 3, which is past the end, so the
        // method returns -1.
        val index = Util.binarySearchCeil(eventTimes, timeUs, false, false)
        return if (index < eventTimes.size) {
            index
        } else {
            -1
        }
    }

    /**
     * Collects the primary flow into a c_2 built from the given collector and the watcher in
     * secondary; collection ends when the primary flow ends.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (primary as Flow<Any?>).collect(
            androidx.slidingpanelayout.widget.c_2(0, collector, secondary as androidx.slidingpanelayout.widget.FoldingFeatureWatcher)
        )
    }

    override fun getCues(timeUs: Long): List<Cue> {
        // Times and cues are parallel arrays, and this gives the last index whose time is at most
        // timeUs. With times 0 and 100, a timeUs of 50 gives 0 and 100 gives 1; any time before
        // the first gives -1 and no cue.
        val index = Util.binarySearchFloor(secondary as LongArray, timeUs, true, false)
        if (index != -1) {
            val cue = (primary as Array<Cue>)[index]
            // An entry that is Cue.EMPTY yields an empty list rather than a list holding it.
            if (cue !== Cue.EMPTY) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList()
    }

    override fun onLoadFailed(e: Exception) {
        val generator = secondary as SourceLoader
        val loadData = primary as LoadData<*>
        val current = generator.loadData
        // Acts only while the generator still runs this exact LoadData, compared by identity, so a
        // callback from a load that has since been replaced is ignored.
        if (current != null && current === loadData) {
            val fetcher = loadData.fetcher
            generator.callback.onFetchFailed(generator.originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        // Clearing first makes each call count from zero instead of adding to the previous pass.
        val counts = secondary as MutableObjectIntMap<Any?>
        counts.clear()
        // The ids are walked in insertion order over a copy, so removing one cannot cut the walk
        // short; an empty set leaves counts empty.
        for (slotId in slotIds.toList()) {
            val contentType = (primary as androidx.compose.foundation.lazy.layout.ItemContentFactory).b(slotId)
            // Ids are grouped by the value primary's b returns. With nine ids in one group, the
            // first seven are counted and kept and the last two are removed from slotIds.
            var count = counts.getOrDefault(contentType, 0)
            // At most 7 reusable slots are kept per content type.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.set(contentType, count)
            }
        }
    }

    override fun getCaptureResult(): CaptureResult {
        return secondary as CaptureResult
    }

    /**
     * Requires 0 <= index < getEventTimeCount().
     */
    override fun getEventTime(index: Int): Long {
        val eventTimes = secondary as LongArray
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < eventTimes.size)
        return eventTimes[index]
    }

    /**
     * Writer entries (its parent group's) are appended only when the writer's parent is non-negative.
     */
    override fun trace(index: Int?): List<Any?> {
        // Entries from the primary source come first; writer entries, when there are any, follow
        // them.
        val list = (primary as TraceSource).trace(null)
        val reader = secondary as q2_2
        val current = reader.parent
        if (current < 0) {
            return list
        }
        return list + com.bumptech.glide.c_2.g(reader, index, current, reader.parent(current))
    }

    override fun getAfState(): AfState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AF_STATE)
        val unknown = AfState.UNKNOWN
        if (state == null) {
            return unknown
        }
        // Camera2 AF codes 1 and 3 are the passive and active scans, and both map to SCANNING; a
        // code outside 0 to 6 gives UNKNOWN.
        return when (state) {
            0 -> AfState.INACTIVE
            1, 3 -> AfState.SCANNING
            2 -> AfState.PASSIVE_FOCUSED
            4 -> AfState.LOCKED_FOCUSED
            5 -> AfState.LOCKED_NOT_FOCUSED
            6 -> AfState.PASSIVE_NOT_FOCUSED
            else -> unknown
        }
    }

    override fun getEventTimeCount(): Int {
        return (secondary as LongArray).size
    }

    /**
     * Single-entry cache: when the last request's artwork uri or artwork bytes match this
     * metadata, that request's future is returned without loading again.
     */
    override fun loadBitmapFromMetadata(metadata: MediaMetadata): ListenableFuture<Bitmap>? {
        val cached = secondary as RequestRecord?
        if (cached != null) {
            val uri = cached.uri as Uri?
            if (uri != null && uri == metadata.artworkUri) {
                return (cached.result as ListenableFuture<Bitmap>?)!!
            }
            val data = cached.data as ByteArray?
            if (data != null && Arrays.equals(data, metadata.artworkData)) {
                return (cached.result as ListenableFuture<Bitmap>?)!!
            }
        }
        // When the wrapped loader returns null, so does this method, and the cached record is left
        // as it was.
        val result = (primary as BitmapLoader).loadBitmapFromMetadata(metadata) ?: return null
        // Replaces the one cached record, so alternating between two images reloads each of them
        // every time.
        secondary = RequestRecord(metadata, result)
        return result
    }

    override fun getAwbState(): AwbState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE)
        val unknown = AwbState.UNKNOWN
        if (state == null) {
            return unknown
        }
        // Camera2 AWB code 1, the searching state, maps to METERING; codes above 3 give UNKNOWN.
        return when (state) {
            0 -> AwbState.INACTIVE
            1 -> AwbState.METERING
            2 -> AwbState.CONVERGED
            3 -> AwbState.LOCKED
            else -> unknown
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val tracker = primary as TaskTracker
        val source = secondary as TaskCompletionSource<*>
        // Removal happens under the tracker's lock so it cannot interleave with other code
        // guarding pending with that lock. The task's outcome is not read.
        synchronized(tracker.lock) {
            tracker.pending.remove(source)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        val callSite = secondary as IOException?
        val continuation = primary as CancellableContinuation<Any?>
        // Once the continuation is cancelled the failure is dropped and nothing is resumed.
        if (continuation.isCancelled) {
            return
        }
        // An exception held in secondary is thrown instead of the network error, with that error
        // as its cause; without one, the network error is thrown directly.
        callSite?.initCause(e)
        continuation.resumeWith(Result.failure(callSite ?: e))
    }

    /**
     * The response is handed over unread, so the resumed code owns it and must close it.
     */
    override fun onResponse(call: Call, response: Response) {
        (primary as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            11 -> {
                val camera = secondary as CameraImpl
                // For kind 11, the camera moves to state 10 only while its capture session is in
                // state 2 and the camera itself is in state 9; otherwise nothing changes. Other
                // kinds release the Surface in primary, then the SurfaceTexture in secondary.
                if (camera.captureSession.state == 2 && camera.internalState == 9) {
                    (secondary as CameraImpl).setState(10)
                }
            }
            else -> {
                (primary as Surface).release()
                (secondary as SurfaceTexture).release()
            }
        }
    }

    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val policy = primary as androidx.compose.foundation.lazy.layout.ItemContentFactory
        // Two slots are compatible only when b returns equal values for both ids.
        return policy.b(slotId) == policy.b(reusableSlotId)
    }

    override fun loadBitmap(uri: Uri): ListenableFuture<Bitmap> {
        val cached = secondary as RequestRecord?
        if (cached != null) {
            val cachedUri = cached.uri as Uri?
            if (cachedUri != null && cachedUri == uri) {
                return (cached.result as ListenableFuture<Bitmap>?)!!
            }
        }
        // Reached on a miss, when the cached uri differs from this uri or no record is held; the
        // new result replaces the cache entry.
        val result = (primary as BitmapLoader).loadBitmap(uri)
        secondary = RequestRecord(uri, result)
        return result
    }

    override fun getAeState(): AeState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AE_STATE)
        val unknown = AeState.UNKNOWN
        if (state == null) {
            return unknown
        }
        // Camera2 AE code 5, the precapture state, folds into SEARCHING together with code 1.
        return when (state) {
            0 -> AeState.INACTIVE
            1, 5 -> AeState.SEARCHING
            2 -> AeState.CONVERGED
            3 -> AeState.LOCKED
            4 -> AeState.FLASH_REQUIRED
            else -> unknown
        }
    }

    override fun onDataReady(data: Any?) {
        val generator = secondary as SourceLoader
        val loadData = primary as LoadData<*>
        val current = generator.loadData
        if (current != null && current === loadData) {
            val strategy = generator.helper.cacheStrategy
            // Non-null data that the cache strategy accepts is stored on the generator and the
            // work is rescheduled, returning before onFetchReady. Null or uncacheable data goes to
            // onFetchReady directly.
            if (data != null && strategy.isDataCacheable(loadData.fetcher.dataSource)) {
                generator.dataToCache = data
                generator.callback.reschedule(2)
                return
            }
            val fetcher = loadData.fetcher
            generator.callback.onFetchReady(loadData.sourceKey, data, fetcher, fetcher.dataSource, generator.originalKey)
        }
    }

    /** The wrapped loader decides which image types it supports. */
    override fun supportsMimeType(mimeType: String): Boolean {
        return (primary as BitmapLoader).supportsMimeType(mimeType)
    }

    override fun decodeBitmap(data: ByteArray): ListenableFuture<Bitmap> {
        // Bytes are compared by content with Arrays.equals, so a new array holding the same bytes
        // still hits the cache.
        val cached = secondary as RequestRecord?
        if (cached != null) {
            val cachedData = cached.data as ByteArray?
            if (cachedData != null && Arrays.equals(cachedData, data)) {
                return (cached.result as ListenableFuture<Bitmap>?)!!
            }
        }
        val result = (primary as BitmapLoader).decodeBitmap(data)
        secondary = RequestRecord(data, result)
        return result
    }

    suspend fun syncIfReady(items: List<Any?>) {
        val store = primary as SyncStore
        val token = LogConfig.applicationVersion
        // Four checks run in order: the version value is a web URL, a state provider exists, it
        // yields a non-blank id, and the network is online. Each failure tags through SyncReporter
        // and returns without touching the store.
        if (token == null || token.isEmpty() || !Patterns.WEB_URL.matcher(token).matches()) {
            SyncReporter.tag(this)
            return
        }
        val idProvider = LogConfig.state
        if (idProvider == null) {
            SyncReporter.tag(this)
            return
        }
        val id = idProvider.invoke() as String?
        if (id == null || id.isBlank()) {
            SyncReporter.tag(this)
            return
        }
        if (!isOnlineNetwork) {
            SyncReporter.tag(this)
            return
        }
        // Logs are appended to pending before they are removed locally, so a failed append returns
        // with them still stored locally. The sync is scheduled only after both steps succeed.
        if (!store.appendPendingLogs(items as List<String>)) {
            return
        }
        store.removeLocalLogs(items as List<String>)
        scheduleSync()
    }

    /**
     * Increments the count and returns true while the flag is false. Once the flag is true it
     * returns false and leaves the count unchanged. The check and the increment run under the same
     * monitor as unblock.
     */
    fun block(): Boolean {
        synchronized(this) {
            if (!(secondary as AtomicBoolean).get()) {
                (primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Drops both references; afterwards, role methods that cast a slot to a non-null type throw.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Creates the codec by name, wraps it with one thread from each supplier, then initializes the
     * adapter. On any exception it releases what exists, either the bare codec when the adapter
     * was never built or the adapter, and then rethrows.
     */
    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfig): AsyncCodecAdapter {
        val codecName = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            // The trace section covers codec creation and wrapping only; it ends before initialize
            // runs.
            androidx.media3.common.util.TraceUtil.beginSection("createCodec:" + codecName)
            codec = MediaCodec.createByCodecName(codecName)
            adapter = AsyncCodecAdapter(
                codec,
                (primary as ThreadSupplier).get() as HandlerThread,
                (secondary as ThreadSupplier).get() as HandlerThread
            )
            androidx.media3.common.util.TraceUtil.endSection()
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Only kind 11 handles failures; any other kind rethrows the failure wrapped in
     * IllegalStateException.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            11 -> {
                // A closed surface leaves the camera state untouched. The first attached session
                // config holding that surface gets its error listener posted on the main thread;
                // with no such config or no listener, nothing happens.
                if (t is SurfaceClosedException) {
                    val camera = secondary as CameraImpl
                    val surface = t.deferrableSurface
                    var settings: SessionSettings? = null
                    val iterator = camera.useCases.attachedSessionConfigs.iterator()
                    while (iterator.hasNext()) {
                        val candidate = iterator.next() as SessionSettings
                        if (candidate.surfaces.contains(surface)) {
                            settings = candidate
                            break
                        }
                    }
                    if (settings != null) {
                        val owner = secondary as CameraImpl
                        val executor: HandlerExecutor = CameraXExecutors.mainThreadExecutor()
                        val errorListener = settings.errorListener
                        if (errorListener != null) {
                            Throwable()
                            owner.toString()
                            executor.execute(androidx.appcompat.app.s_2(17, errorListener, settings))
                            return
                        }
                    }
                    return
                }
                if (t is CancellationException) {
                    (secondary as CameraImpl).toString()
                } else {
                    // Only a camera in state 9 is moved to the error state. The active session is
                    // reset only if it is still the one this callback was made for, so a newer
                    // session is kept.
                    if ((secondary as CameraImpl).internalState == 9) {
                        (secondary as CameraImpl).setStateWithError(9, CameraState.StateError.create(4, t), true)
                    }
                    Objects.toString(secondary as CameraImpl)
                    val camera = secondary as CameraImpl
                    if (camera.activeSession === primary as CaptureSession) {
                        camera.resetActiveSession()
                    }
                }
            }
            else -> throw IllegalStateException("Future should never fail. Did it get completed by GC?", t)
        }
    }

    companion object {
        @JvmStatic
        fun unparcelBundle(bundle: Bundle?): Bundle? {
            // The legacy session's own: with its class loader set, reading the bundle forces it to
            // unparcel, so a bad parcelable surfaces there and yields null (logged) instead of
            // failing later.
            return MediaSessionCompat.unparcelWithClassLoader(bundle)
        }

        @JvmStatic
        fun applyClassLoader(bundle: Bundle?) {
            // A null bundle is left alone; otherwise the bundle gets this class's loader so the
            // app's own parcelable classes can be found when it unparcels.
            if (bundle != null) {
                val classLoader = x_2::class.java.classLoader
                bundle.classLoader = classLoader!!
            }
        }
    }
}

/*
 * Implements many unrelated callback interfaces around one untyped delegate, whose runtime type
 * decides which methods can work. Each method casts the delegate to the type it needs, so calling
 * a method that does not match it throws ClassCastException. The constructors set the delegate
 * directly, from a kind number, as an iterator over semicolon-split text, or to null. The Media3
 * callbacks reach DashMediaSource's private members by name through LibraryMembers.
 */
package app.support2

import android.graphics.Region
import android.os.Bundle
import android.util.SparseArray
import com.google.firebase.analytics.connector.AnalyticsConnector as EventConnectorImpl
import app.crash.CrashHandler
import app.crash.CrashRecord
import app.crash.analytics.AnalyticsEventReceiver
import app.crash.awaitTask
import com.google.i18n.phonenumbers.internal.RegexCache as NotificationDao
import okhttp3.JavaNetCookieJar as SessionCookieJar
import androidx.media3.exoplayer.source.LoadEventInfo as LoadInfo
import androidx.media3.exoplayer.dash.DashMediaSource as ManifestSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.exoplayer.upstream.Loader.Callback as LoadCallback
import androidx.media3.exoplayer.upstream.Loader.Loadable as LoadTask
import androidx.media3.exoplayer.upstream.ParsingLoadable as ParsedLoadTask
import androidx.media3.exoplayer.upstream.Loader as TaskLoader
import androidx.media3.exoplayer.upstream.Loader.LoadErrorAction as RetryAction
import app.remote.DataSource
import app.wrapper.LibraryMembers
import app.remote.DataSourceCall
import app.settings.BoundState
import app.shared.SharedState
import app.support.SupportCallback
import app.tasks.TaskCallAdapter
import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc as TncDialogFragment
import app.util.CloseUtils
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener as ColorPickListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sc.next.android.pushNotification.PushNotificationRepository as PushNotificationCollector
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import yuku.ambilwarna.AmbilWarnaDialog
import yuku.ambilwarna.widget.AmbilWarnaPreference

@Suppress("UNCHECKED_CAST")
class CallbackAdapter : LoadCallback<LoadTask>, AnalyticsEventReceiver, Flow<Any?>, CookieJar,
    ColorPickListener, SupportCallback, OnCompleteListener<Any?> {
    /**
     * Only the constructors assign it here; every method reads it through a cast.
     */
    var delegate: Any?

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    // The kind selects which delegate is created
    constructor(kind: Int) {
        // Any kind other than 7, 8, 13 or 17, such as 0, yields an AtomicInteger that starts at
        // zero.
        this.delegate = when (kind) {
            7 -> SparseArray<Any?>()
            8 -> Region()
            13 -> NotificationDao(18)
            17 -> SharedState()
            else -> AtomicInteger(0)
        }
    }

    constructor(text: String, kind: Int) {
        // The kind is not used; "a;;b" gives an iterator over "a", "" and "b", which nextNonEmpty
        // reads one part at a time.
        this.delegate = text.split(';').iterator()
    }

    constructor() {
        // With no delegate, only methods that never read it, such as onCancel, can be called.
        this.delegate = null
    }

    suspend fun remove(key: String): Any? =
        DataSource.execute(DataSourceCall(key, delegate as DataSource))

    fun matchesPattern(input: CharSequence, e: TncDialogFragment): Boolean {
        val pattern = e.nationalNumberPattern
        // An empty pattern matches nothing, so the cache is never consulted for it.
        if (pattern.isEmpty()) {
            return false
        }
        val m = (this.delegate as NotificationDao).getPatternForRegex(pattern).matcher(input)
        // The result is true only when the whole input matches; a pattern of three digits gives
        // true for "123" and false for "1234".
        return if (m.lookingAt()) m.matches() else false
    }

    fun nextNonEmpty(): String? {
        val iterator = (delegate as Iterator<*>)
        // Null comes back both when the parts run out and when the next part is empty, so "a;;b"
        // yields "a", null, "b", then null.
        if (iterator.hasNext().not()) return null
        return (iterator.next() as String).takeIf { it.isNotEmpty() }
    }

    /**
     * Each value of the shared flow passes through a PushNotificationCollector that wraps the
     * given collector with kind 9; since a SharedFlow never completes, this suspends until
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as SharedFlow<Any?>).collect(PushNotificationCollector(collector, 9))
    }

    fun handleUncaughtException(crashState: BoundState, thread: Thread, throwable: Throwable) {
        val crashHandler = this.delegate as CrashHandler
        // The handler's monitor is held for the whole call, so crashes on several threads are
        // recorded one at a time.
        synchronized(crashHandler) {
            throwable.toString()
            thread.name
            CloseUtils.getInstance()
            val crashAtTimestamp = System.currentTimeMillis()
            val taskQueue = crashHandler.workers.queue
            val crashRecord = CrashRecord(crashHandler, crashAtTimestamp, throwable, thread, crashState)
            val task: Task<*>
            synchronized(taskQueue.lock) {
                // Chaining under the queue lock puts the crash record after every task already
                // queued, run on the queue's executor.
                taskQueue.tail = taskQueue.tail.continueWithTask(
                    taskQueue.executor,
                    TaskCallAdapter(crashRecord, 15)
                )
                task = taskQueue.tail
            }
            try {
                // The crashing thread blocks until the record task finishes; an exception from the
                // wait is dropped and the method returns normally.
                awaitTask(task)
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * Forwards each crash-analytics event to the analytics connector with origin "clx" and name
     * "_ae".
     */
    override fun onEvent(bundle: Bundle) {
        (delegate as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        (delegate as SessionCookieJar).loadForRequest(url)

    override fun onLoadError(
        loadable: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryAction {
        // The failed load is reported to the source's manifest dispatcher with true passed as the
        // cancelled flag.
        val task = loadable as ParsedLoadTask<*>
        val source = delegate as ManifestSource
        // DashMediaSource's dispatcher, offset and manifest step are private there: reached by name
        val dispatcher = LibraryMembers.get(source, "manifestEventDispatcher") as MediaSourceEventListener.EventDispatcher
        val taskId = task.loadTaskId
        val headers = task.responseHeaders
        dispatcher.loadError(
            LoadInfo(taskId, task.dataSpec, task.uri, headers, elapsedRealtimeMs, loadDurationMs, task.bytesLoaded()),
            task.type, error, true
        )
        MediaLog.e("DashMediaSource", "Failed to resolve time offset.", error)
        // Manifest processing still goes ahead after the failure, with true passed.
        LibraryMembers.call(ManifestSource::class.java, source, "processManifest", arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), true)
        // A failed load is reported once and never retried.
        return TaskLoader.DONT_RETRY
    }

    /**
     * Dismissing the colour dialog changes nothing.
     */
    override fun onCancel(dialog: AmbilWarnaDialog) {}

    override fun onComplete(task: Task<Any?>) {
        // Bridges a Play services Task to a suspended coroutine: a failure resumes with its
        // exception, cancellation cancels the continuation, and anything else resumes with the
        // result.
        val continuation = delegate as CancellableContinuation<Any?>
        val exception = task.exception
        (if (exception == null) {
            if (task.isCanceled) continuation.cancel(null)
            else continuation.resumeWith(Result.success(task.result))
        } else continuation.resumeWith(Result.failure(exception)))
    }

    override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
        val preference = delegate as AmbilWarnaPreference
        // A rejected colour leaves the preference unchanged, and nothing is persisted or notified.
        // Preference.callChangeListener is protected: called by name
        if (!(LibraryMembers.call(android.preference.Preference::class.java, preference, "callChangeListener", arrayOf<Class<*>>(Any::class.java), color) as Boolean)) {
            return
        }
        // sets the value, persists it and notifies, as the preference's own dialog does
        preference.forceSetValue(color)
    }

    override fun onLoadCanceled(
        loadable: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        // The cancellation is passed on to DashMediaSource's own onLoadCanceled; the released flag
        // is not forwarded.
        LibraryMembers.call(ManifestSource::class.java, delegate, "onLoadCanceled",
            arrayOf<Class<*>>(ParsedLoadTask::class.java, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!),
            loadable as ParsedLoadTask<*>, elapsedRealtimeMs, loadDurationMs)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        (delegate as SessionCookieJar).saveFromResponse(url, cookies)
    }

    override fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val task = loadable as ParsedLoadTask<*>
        val source = delegate as ManifestSource
        val taskId = task.loadTaskId
        val headers = task.responseHeaders
        val info = LoadInfo(taskId, task.dataSpec, task.uri, headers, elapsedRealtimeMs, loadDurationMs, task.bytesLoaded())
        (LibraryMembers.get(source, "manifestEventDispatcher") as MediaSourceEventListener.EventDispatcher).loadCompleted(info, task.type)
        // The offset is the loaded Long minus elapsedRealtimeMs; a result of 10_500 at 500 ms
        // stores 10_000.
        LibraryMembers.set(source, "elapsedRealtimeOffsetMs", (task.result as Long) - elapsedRealtimeMs)
        // Manifest processing runs after the offset is stored, so any read of it there gets the
        // new value.
        LibraryMembers.call(ManifestSource::class.java, source, "processManifest", arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), true)
    }
}

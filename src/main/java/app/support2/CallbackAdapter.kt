package app.support2

import android.graphics.Region
import android.os.Bundle
import android.util.SparseArray
import com.google.firebase.analytics.connector.AnalyticsConnector as EventConnectorImpl
import app.crash.CrashHandler
import app.crash.CrashRecord
import app.crash.analytics.AnalyticsEventReceiver
import app.crash.awaitTask
import app.data.NotificationDao
import okhttp3.JavaNetCookieJar as SessionCookieJar
import app.media.LoadInfo
import app.media.ManifestSource
import app.media.MediaLog
import app.media.loader.LoadCallback
import app.media.loader.LoadTask
import app.media.loader.ParsedLoadTask
import app.media.loader.TaskLoader
import app.media.retry.RetryAction
import app.remote.DataSource
import app.remote.DataSourceCall
import app.settings.BoundState
import app.state.SharedState
import app.support.SupportCallback
import app.tasks.TaskCallAdapter
import app.ui.TncDialogFragment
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

/**
 * Each method casts delegate to the type it needs, so calling a method that doesn't match the
 * delegate's type throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter : LoadCallback, AnalyticsEventReceiver, Flow<Any?>, CookieJar,
    ColorPickListener, SupportCallback, OnCompleteListener<Any?> {
    var delegate: Any?

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    // The kind selects which delegate is created
    constructor(kind: Int) {
        // Unlisted kinds get an AtomicInteger starting at zero.
        this.delegate = when (kind) {
            7 -> SparseArray<Any?>()
            8 -> Region()
            13 -> NotificationDao(18)
            17 -> SharedState()
            else -> AtomicInteger(0)
        }
    }

    constructor(text: String, kind: Int) {
        // The delegate becomes an iterator over the ';'-separated pieces, which nextNonEmpty
        // reads.
        this.delegate = text.split(';').iterator()
    }

    constructor() {
        this.delegate = null
    }

    suspend fun remove(key: String): Any? =
        DataSource.execute(DataSourceCall(key, delegate as DataSource))

    fun matchesPattern(input: CharSequence, e: TncDialogFragment): Boolean {
        val pattern = e.pattern
        // An empty pattern never matches, and no pattern is looked up for it.
        if (pattern.isEmpty()) {
            return false
        }
        val m = (this.delegate as NotificationDao).patternFor(pattern).matcher(input)
        // lookingAt then matches: the result is true only when the whole input matches the
        // pattern.
        return if (m.lookingAt()) m.matches() else false
    }

    fun nextNonEmpty(): String? {
        val iterator = (delegate as Iterator<*>)
        // Returns null both when the pieces run out and when the next piece is empty, so callers
        // can't tell these cases apart.
        if (iterator.hasNext().not()) return null
        return (iterator.next() as String).takeIf { it.isNotEmpty() }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as SharedFlow<Any?>).collect(PushNotificationCollector(collector, 9))
    }

    fun handleUncaughtException(crashState: BoundState, thread: Thread, throwable: Throwable) {
        val crashHandler = this.delegate as CrashHandler
        // Holding the handler's lock makes crash reports from concurrent threads run one at a
        // time.
        synchronized(crashHandler) {
            throwable.toString()
            thread.name
            CloseUtils.getInstance()
            val crashAtTimestamp = System.currentTimeMillis()
            val taskQueue = crashHandler.workers.queue
            val crashRecord = CrashRecord(crashHandler, crashAtTimestamp, throwable, thread, crashState)
            val task: Task<*>
            // The record is appended to the tail under the queue lock, so records keep submission
            // order and each runs only after the previous task.
            synchronized(taskQueue.lock) {
                taskQueue.tail = taskQueue.tail.continueWithTask(
                    taskQueue.executor,
                    TaskCallAdapter(crashRecord, 15)
                )
                task = taskQueue.tail
            }
            // Blocks the crashing thread until the record task finishes; any failure of that task
            // is swallowed so the handler still returns.
            try {
                awaitTask(task)
            } catch (exception: Exception) {
            }
        }
    }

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
        val task = loadable as ParsedLoadTask
        val source = delegate as ManifestSource
        val dispatcher = source.eventDispatcher
        val taskId = task.taskId
        val dataSource = task.dataSource
        val headers = dataSource.lastHeaders
        // The error is reported, the manifest is still processed, and the load is never retried.
        dispatcher.loadError(LoadInfo(taskId, headers), task.type, error, true)
        MediaLog.error("Failed to resolve time offset.", error)
        source.processManifest(true)
        return TaskLoader.DONT_RETRY
    }

    override fun onCancel(dialog: AmbilWarnaDialog) {}

    override fun onComplete(task: Task<Any?>) {
        val continuation = delegate as CancellableContinuation<Any?>
        val exception = task.exception
        (if (exception == null) {
            // A task that ended without an exception but was cancelled cancels the continuation;
            // otherwise its result resumes it.
            if (task.isCanceled) continuation.cancel(null)
            else continuation.resumeWith(Result.success(task.result))
        } else continuation.resumeWith(Result.failure(exception)))
    }

    override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
        val preference = delegate as AmbilWarnaPreference
        // A rejected colour leaves the preference unchanged, and nothing is persisted or notified.
        if (!AmbilWarnaPreference.allowsChange(preference, color)) {
            return
        }
        preference.value = color
        AmbilWarnaPreference.persistValue(preference, color)
        AmbilWarnaPreference.notifyValueChanged(preference)
    }

    override fun onLoadCanceled(
        loadable: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        (delegate as ManifestSource).handleLoadCanceled(loadable as ParsedLoadTask)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        (delegate as SessionCookieJar).saveFromResponse(url, cookies)
    }

    override fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val task = loadable as ParsedLoadTask
        val source = delegate as ManifestSource
        val taskId = task.taskId
        val dataSource = task.dataSource
        val headers = dataSource.lastHeaders
        val info = LoadInfo(taskId, headers)
        source.eventDispatcher.loadCompleted(info, task.type)
        // The offset is the task's Long result minus elapsedRealtimeMs, e.g. 10,000 - 2,500 =
        // 7,500.
        source.timeOffsetMs = (task.result as Long) - elapsedRealtimeMs
        source.processManifest(true)
    }
}

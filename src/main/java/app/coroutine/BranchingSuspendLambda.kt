// Room and Compose keep some of the classes these kinds use internal
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutine

import android.app.Activity
import android.app.ActivityManager
import android.net.Uri
import android.support.v4.media.session.g_2
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.unit.Density
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.session.legacy.x_2
import androidx.slidingpanelayout.widget.FoldingFeatureCollector
import androidx.slidingpanelayout.widget.c_2
import androidx.slidingpanelayout.widget.FoldingFeatureWatcher
import app.auth.AuthSessionManager
import app.database.TableInvalidationTracker
import app.database.checkInvalidatedTables
import androidx.room.TransactionElement
import androidx.room.Transactor as DatabaseConnection
import app.gestures.DragGestureNode
import app.gestures.DragStopEvent
import app.gestures.GestureThresholds
import androidx.compose.foundation.gestures.PressGestureScopeImpl as ReleaseSignal
import app.gestures.ScrollGestureNode
import app.gestures.dispatchDragStopped
import app.gestures.isReverseDirection
import app.gestures.orientation
import app.gestures.scrollLogic
import androidx.compose.foundation.gestures.ScrollingLogic as ScrollLogic
import app.gestures.dispatch.ScrollEventDispatcher
import app.gestures.dispatch.activeJob
import app.gestures.dispatch.density
import app.gestures.dispatch.events
import app.gestures.dispatch.handle
import app.gestures.dispatch.scrollLogic
import app.gestures.loop.GestureLoop
import app.input.PointerInputHandler
import app.input.callbacks.GestureCallbacks
import app.input.handler.PointerGestureLambda
import app.log.Logger2
import app.logging.lifecycle.ActivityLogUploader
import app.logging.store.LogEntryDao
import app.logging.tree.LogTrees
import app.session.DelayedRequestRunner
import app.session.SessionInfoProvider
import app.sessions.SessionLifecycleInitializer
import app.sessions.dependencies.SessionDependencies
import app.sessions.listener.LifecycleListenerLambda
import app.softtoken.OtpCountdown
import app.softtoken.SoftTokenStore
import app.softtoken.di.SoftTokenComponent
import app.storage.EditTransformLambda
import contacts.ContactStore as JavaDataStorage
import app.webview.BaseWebViewFragment as StartUrlWebViewFragment
import com.sc.next.android.geolocation.GeoLocationManager
import com.sc.next.android.jshandler.LocationJsHandler
import com.sc.next.android.jshandler.TnCParams
import com.sc.next.android.pushNotification.FCMPushNotificationService
import app.push.TokenHolder
import com.sc.next.android.pushNotification.PushPreferenceLambda
import com.sc.next.android.pushNotification.PushLifecycleObserver as SoftTokenMainViewModel
import com.sc.next.android.pushNotification.PushManager as TokenPresenceWatcher
import com.sc.securewebview.jsbridge.CallBackFunction
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Suspend block whose behaviour is selected by [caseIndex]. */
class BranchingSuspendLambda : suspend (Any?) -> Any? {
    /**
     * Chooses which branch of invoke runs. The third constructor always sets it to 18, and any
     * value outside 0 to 28 falls through to the final else branch, which sets up session
     * lifecycle listening.
     */
    val caseIndex: Int
    /**
     * Set to null by the two-argument constructor. Only branches that read argument and scope
     * alone, such as 1, 6, 8, 11, 12, 14, 19 and 24, should be built that way, because the other
     * branches cast receiver to a concrete type.
     */
    var receiver: Any?
    val argument: Any?

    constructor(
        receiver: Any?,
        argument: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) {
        // Every field is assigned from its parameter. The completion continuation is accepted but
        // not stored.
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * This form has no receiver, for branches that work only on the argument and the scope passed
     * to invoke.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.argument = argument
        this.receiver = null
    }

    /**
     * Wraps a suspend function and the connection it should run on. Case 18 later calls the
     * function with that connection.
     */
    constructor(
        function: suspend (DatabaseConnection) -> Any?,
        connection: DatabaseConnection,
        completion: Continuation<Any?>?
    ) {
        // Fixed at 18 so invoke forwards argument, here the connection, to receiver, here the
        // function.
        this.caseIndex = 18
        this.receiver = function
        this.argument = connection
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? {
        // The invoke parameter is what each branch treats as its scope. Depending on the case it
        // is cast to CoroutineScope, to ProduceStateScope, or passed on unchanged.
        return when (caseIndex) {
            0 -> {
                (receiver as UriRequestHandler).loader.B(argument as Uri)
                Unit
            }
            1 -> {
                (argument as suspend CoroutineScope.() -> Any?)(scope as CoroutineScope)
                Unit
            }
            2 -> {
                // Case 2 collects folding-feature changes for the activity. Because of
                // distinctUntilChanged, the collector sees a layout value only when it differs
                // from the previous one.
                val panelHost = receiver as FoldingFeatureWatcher
                // The activity's window layout info (window's callback flow, on the main thread).
                val source = panelHost.a.windowLayoutInfo(argument as Activity)
                x_2(9, source, panelHost).distinctUntilChanged().collect(FoldingFeatureCollector(panelHost, 0))
                Unit
            }
            3 -> {
                val storage = receiver as JavaDataStorage
                // The flag guards against re-entrant edits. An edit started from inside another
                // edit callback on the same storage throws here instead of suspending on the
                // DataStore.
                val editInProgress = storage.isRunning
                if (editInProgress.get() == true) {
                    throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                editInProgress.set(true)
                try {
                    g_2.k(storage.dataStore as DataStore<Preferences>, EditTransformLambda(argument as (Any?) -> Unit, null))
                } finally {
                    // The flag is reset in finally, so an edit that throws does not block every
                    // later edit.
                    editInProgress.set(false)
                }
            }
            4 -> {
                // firstOrNull takes one snapshot of the preferences. It yields null if the data
                // flow ends without emitting.
                val preferences = ((receiver as JavaDataStorage).dataStore as DataStore<Preferences>).data.firstOrNull()
                // Returns -1 when there is no snapshot or the key is absent. For example, a stored
                // value of 42 returns 42, and a missing key returns -1.
                preferences?.get(argument as Preferences.Key<Long>) ?: -1L
            }
            5 -> {
                val runner = receiver as DelayedRequestRunner
                // The configured delay is in seconds and runAfter takes milliseconds, so a
                // delaySeconds of 3 passes 3000.
                runner.runAfter(argument as String, TimeUnit.SECONDS.toMillis(runner.config.delaySeconds))
                // pendingJob is cleared only after runAfter returns normally, which marks that no
                // request is waiting any more.
                runner.pendingJob = null
                Unit
            }
            6 -> {
                val countdown = argument as OtpCountdown
                val state = scope as ProduceStateScope<Long>
                // A countdown that starts at zero or below stops at once and never ticks.
                if (state.value <= 0L) {
                    return Unit
                }
                do {
                    delay(1000L)
                    // The remaining time is recomputed from the expiry each tick instead of
                    // subtracting one, so a late tick cannot make it drift. With the expiry 12,500
                    // ms ahead of the clock, integer division gives 12.
                    var remainingSeconds = (countdown.expiresAtMillis() - countdown.clock()) / 1000
                    // The value is clamped at zero so a tick after expiry shows 0 and ends the
                    // loop, rather than showing a negative number.
                    if (remainingSeconds < 0L) {
                        remainingSeconds = 0L
                    }
                    state.value = remainingSeconds
                } while (state.value > 0L)
                Unit
            }
            7 -> {
                val callback = argument as CallBackFunction
                try {
                    val handler = receiver as LocationJsHandler
                    val locationProvider = handler.locationProvider
                    val context = handler.bridge.context
                    // The location lookup runs on the IO dispatcher, and this branch suspends
                    // until it returns a GeoLocation.
                    val location = withContext(
                        Dispatchers.IO,
                        androidx.lifecycle.LocationLookupBlock(context, locationProvider, null, 6)
                            as suspend CoroutineScope.() -> GeoLocationManager.GeoLocation
                    )
                    callback.success(location)
                } catch (e: Exception) {
                    // Any Exception from the lookup or its cast is reported to the JavaScript
                    // side. Its message is used, or a fixed code when the message is null.
                    callback.failed(e.message ?: "GENERAL_EXCEPTION")
                }
                Unit
            }
            8 -> {
                // prepare is called before fetch, and the fetched session info is handed straight
                // to the callback.
                SessionInfoProvider.prepare(null, null)
                val callback = argument as CallBackFunction
                callback.success(SessionInfoProvider.fetch())
                Unit
            }
            9 -> {
                val tokenStore = (receiver as FCMPushNotificationService).pushTokenStore.value as TokenHolder
                // Writes the argument string into the push token store's preferences through
                // PushPreferenceLambda.
                g_2.k(tokenStore.store.dataStore as DataStore<Preferences>, PushPreferenceLambda(argument as String, null, 15))
                Unit
            }
            10 -> {
                val viewModel = receiver as SoftTokenMainViewModel
                // Waits two seconds before logging and collecting the view model's state flow with
                // the activity.
                delay(2000L)
                Logger2.debug("SoftTokenMainViewModel==>needShowSettingsOrDisabledDialog", arrayOfNulls<Any>(0), null, 12)
                viewModel.stateFlow.collect(c_2(1, argument as AppCompatActivity, viewModel))
            }
            11 -> {
                val watcher = argument as TokenPresenceWatcher
                val coroutineScope = scope as CoroutineScope
                while (coroutineScope.isActive) {
                    AuthSessionManager.refresh()
                    val token = (SoftTokenComponent.store() as SoftTokenStore).currentToken()
                    val serialNumber = token?.serialNumber()
                    val hasNoToken = serialNumber.isNullOrEmpty()
                    // getMyMemoryState fills in importance for this process. Any value other than
                    // IMPORTANCE_FOREGROUND counts as background here.
                    val processInfo = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(processInfo)
                    val inBackground =
                        processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    val dismissJob = watcher.refreshJob
                    // The manager's retry job (the newest, the one running this check) is cancelled
                    // once the app leaves the foreground or a token with a non-empty serial number
                    // exists. The check repeats every five seconds until the scope is cancelled.
                    if (dismissJob != null && (inBackground || !hasNoToken)) {
                        dismissJob.cancel(null)
                    }
                    delay(TimeUnit.SECONDS.toMillis(5L))
                }
                Unit
            }
            12 -> {
                // The block runs only inside a Room transaction context. Without a
                // TransactionElement it throws before calling the block.
                if ((scope as CoroutineScope).coroutineContext[TransactionElement.Key] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                (argument as suspend () -> Any?)()
            }
            13 -> {
                val onComplete = argument as () -> Unit
                try {
                    (receiver as TableInvalidationTracker).checkInvalidatedTables()
                } finally {
                    // onComplete runs whether or not the invalidation check throws.
                    onComplete()
                }
                Unit
            }
            14 -> {
                val uploader = argument as ActivityLogUploader
                val logTree = LogTrees.current
                // The message shows the count before and after the decrement. For example, with 2
                // open activities it logs 2 -> 1.
                logTree.log("Logger onStop called, [${uploader.openActivities}] -> [${uploader.openActivities - 1}] activities now open")
                // An onStop with no recorded onStart is logged and ignored, which keeps the count
                // from going below zero.
                if (uploader.openActivities == 0) {
                    logTree.log("must call onStart before onStop")
                    return Unit
                }
                uploader.openActivities--
                if (uploader.openActivities != 0) {
                    // Entries are uploaded only when the last open activity stops. Going from 2 to
                    // 1 returns here, and going from 1 to 0 continues.
                    return Unit
                }
                if (!uploader.logSettings.isUploadEnabled()) {
                    return Unit
                }
                val logSink = uploader.logSink
                // All stored log entries are loaded and passed to the sink in one call.
                val entries = (uploader.logSettings.entryStore as LogEntryDao).loadAll()
                logSink.v(entries)
                Unit
            }
            15 -> {
                val remainingSeconds = argument as MutableState<Int>
                val minReadSeconds = (receiver as TnCParams).minReadSeconds
                // A null, zero or negative minimum is shown as 0. A minimum of 3 starts the
                // countdown at 3.
                remainingSeconds.value = minReadSeconds?.takeIf { it > 0 } ?: 0
                if (remainingSeconds.value <= 0) {
                    return Unit
                }
                do {
                    delay(1000L)
                    // Decrements once per second, so 3 becomes 2, 1 and then 0 over three seconds,
                    // and the loop stops at 0.
                    remainingSeconds.value = remainingSeconds.value - 1
                } while (remainingSeconds.value > 0)
                Unit
            }
            // Forwards argument unchanged to the wrapped suspend function and returns its result.
            16 -> (receiver as suspend (Any?) -> Any?)(argument)
            // Unwraps the Ref holder when invoke runs, so the function receives whatever element
            // holds at that moment.
            17 -> (receiver as suspend (Any?) -> Any?)((argument as Ref.ObjectRef<*>).element)
            // Runs the wrapped function with the connection supplied by the third constructor and
            // returns its result.
            18 -> (receiver as suspend (Any?) -> Any?)(argument)
            19 -> {
                val fragment = argument as StartUrlWebViewFragment
                // The URL is resolved by the fragment at invoke time and then loaded into its
                // WebView.
                val url = fragment.resolveBaseUrl()
                fragment.webView.loadUrl(url)
                Unit
            }
            20 -> {
                (receiver as MutableInteractionSource).emit(argument as Interaction)
                Unit
            }
            21 -> {
                (receiver as MutableInteractionSource).emit(argument as Interaction)
                Unit
            }
            22 -> {
                val node = receiver as DragGestureNode
                val velocity = (argument as DragStopEvent).velocity
                // In reverse direction the velocity is negated before the axis is picked. For
                // vertical orientation with velocity (30, -120), this gives (-30, 120).
                val adjusted = if (node.isReverseDirection()) velocity * -1.0f else velocity * 1.0f
                // Only the component along the node's axis is dispatched. The example above sends
                // 120, and a horizontal node would send -30.
                val value = if (node.orientation == Orientation.Vertical) adjusted.y else adjusted.x
                node.dispatchDragStopped(value)
                Unit
            }
            23 -> {
                // A helper job runs in the same scope only while this branch waits for one element
                // from the channel.
                val job = (scope as CoroutineScope).launch(
                    block = IndexedSuspendLambda(2, null) as suspend CoroutineScope.() -> Unit
                )
                try {
                    (argument as ReceiveChannel<*>).receive()
                } finally {
                    // The helper job is cancelled in finally, so it stops whether receive returns,
                    // throws, or is cancelled. The received element is the branch's result.
                    job.cancel(null)
                }
            }
            24 -> {
                val dispatcher = argument as ScrollEventDispatcher
                val coroutineScope = scope as CoroutineScope
                try {
                    // Handles scroll events one at a time until the coroutine's context is no
                    // longer active. receive suspends while the channel is empty.
                    while (coroutineScope.coroutineContext.isActive) {
                        val event = dispatcher.events.receive()
                        val density = dispatcher.density as Density
                        // Both thresholds are converted to pixels for each event using the
                        // dispatcher's current density.
                        val start = with(density) { GestureThresholds.start.toPx() }
                        val end = with(density) { GestureThresholds.end.toPx() }
                        dispatcher.handle(dispatcher.scrollLogic, event, start, end)
                    }
                } finally {
                    // activeJob is cleared however the loop ends, including by cancellation or by
                    // a failing receive.
                    dispatcher.activeJob = null
                }
                Unit
            }
            25 -> {
                (receiver as ScrollLogic).scroll(MutatePriority.UserInput, argument as suspend (Any?) -> Unit)
                Unit
            }
            26 -> {
                val event = receiver as DragStopEvent
                // Like case 22 this flips the sign for reverse direction, but the full velocity
                // vector is passed on, not a single axis.
                val sign = if (event.reverseDirection) -1.0f else 1.0f
                (argument as ScrollGestureNode).scrollLogic.onScrollStopped(event.velocity * sign, false)
                Unit
            }
            27 -> {
                (receiver as Job).join()
                (argument as ReleaseSignal).reset()
                Unit
            }
            28 -> {
                // Repeats gesture detection on the pointer handler, using the given callbacks for
                // each gesture.
                GestureLoop.forEachGesture(
                    receiver as PointerInputHandler,
                    PointerGestureLambda(argument as GestureCallbacks, 7)
                )
                Unit
            }
            else -> {
                val initializer = receiver as SessionLifecycleInitializer
                val settings = initializer.settings
                val subscribers = SessionDependencies.registeredSubscribers()
                // Also returns when no subscribers are registered, because none on an empty map is
                // true.
                if (subscribers.values.none { it.subscriber.isDataCollectionEnabled() }) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return Unit
                }
                // Settings are refreshed before the enabled flag is read, so remote values can
                // apply to this decision.
                settings.refresh()
                // A local override takes precedence, then the remote setting, and sessions default
                // to enabled when neither is set.
                val sessionsEnabled = settings.localOverrides.sessionEnabled()
                    ?: settings.remoteSettings.sessionEnabled()
                    ?: true
                if (!sessionsEnabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = initializer.app
                    val listener = LifecycleListenerLambda(16)
                    // The lifecycle listener is registered only when at least one subscriber
                    // collects data and sessions are enabled.
                    app.addLifecycleEventListener(listener)
                }
                Unit
            }
        }
    }
}

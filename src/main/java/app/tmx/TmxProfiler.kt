package app.tmx

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import en.LogLevel
import com.tortazo.threatmetrix.TMXConfig
import com.tortazo.threatmetrix.TMXProfiling
import com.tortazo.threatmetrix.TMXProfilingHandle
import com.tortazo.threatmetrix.TMXProfilingOptions
import com.tortazo.threatmetrix.TMXStatusCode
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Runs TMX device profiling in the background and hands out the resulting session ID. init
 * configures the SDK singleton that runProfiling later uses. The run started by isValid fills
 * cachedSession and profilingHandle and delivers the stored callbacks. getSessionId waits for that
 * run and then reads those fields.
 */
class TmxProfiler(
    private val config: TmxRiskAssessmentConfig
) : TmxProvider {
    private var activity: FragmentActivity? = null
    private lateinit var profilingConnections: TMXProfilingConnections
    /**
     * Latest handle from runProfiling; its sessionID is the fallback ID after a timeout and in
     * waitForSessionId.
     */
    private var profilingHandle: TMXProfilingHandle? = null
    /**
     * The current background run. isValid checks it to refuse or replace overlapping requests, and
     * waitForSessionId joins it.
     */
    private var profilingJob = null as Job?

    // Each entry is invoked as a Function2 with the status name and the session ID
    private val callbacks = ArrayList<Any>()

    // Takes out every registered callback at once so none added meanwhile is dropped
    private fun drainCallbacks(): List<Any> = synchronized(callbacks) {
        ArrayList(callbacks).also { callbacks.clear() }
    }

    @JvmField
    internal var cachedSession: TmxSessionInfo? = null

    fun init(activity: Activity) {
        val timeout = config.timeout
        Logger2.debug("Initialize TMX SDK (Version:%s): %s", arrayOf<Any?>("7.6-46", config), null, 12)
        // The cast sits outside the try, so an Activity that is not a FragmentActivity throws to
        // the caller instead of being logged.
        this.activity = activity as FragmentActivity

        // Failures below are logged and recorded but never rethrown, so a caller cannot tell from
        // init whether the SDK is ready.
        try {
            profilingConnections = TMXProfilingConnections()
                .setConnectionTimeout(
                    config.connectionTimeout,
                    config.connectionTimeoutTimeUnit
                )
                .setRetryTimes(3)

            // An empty orgId falls back to a fixed literal. The profile timeout is config.timeout
            // read as seconds, so 30 gives a 30 s SDK limit.
            val tmxConfig = TMXConfig().setOrgId(config.orgId.ifEmpty { "YOUR_TMX_ORG_ID" })
                .setFPServer(config.tmxServer)
                .setContext(activity).setProfilingConnections(profilingConnections)
                .setProfileTimeout(timeout.toLong(), TimeUnit.SECONDS)
                .setRegisterForLocationServices(config.isLocationPermissionGranted)
            // Measures the wall-clock time of the SDK init call, which is logged as, for example,
            // "120ms".
            val initS = System.currentTimeMillis()
            TMXProfiling.getInstance().init(tmxConfig)
            val initTime = System.currentTimeMillis() - initS

            Logger2.logEvent(TMX_PROFILE_ANDROID, mapOf(
                    "event" to "tmx init successfully",
                    "init_time" to (initTime.toString() + "ms"),
                    "timeout" to (timeout.toString() + "s"),
                ), LogLevel.DEBUG, 0)
            Logger2.debug("TMX Successfully Initialized", arrayOf<Any?>(), null, 12)
        } catch (e: Exception) {
            Logger2.error(e, "TMX init failed", arrayOf<Any?>(), null, 8)
            Logger2.recordException(e)

            Logger2.logEvent(TMX_PROFILE_ANDROID, mapOf(
                    "event" to "tmx init failed",
                    "init_failed_message" to (e.message ?: "")
                ), LogLevel.ERROR, 0)
        }
    }

    /**
     * Starts TMX profiling asynchronously. Returns false when a profiling run is still active
     * and no session ID is given, true when a new run was started.
     *
     * @param sessionId session ID to profile with; a non-empty one restarts an active run
     * @param callback is called with the status name and the session ID once profiling finishes
     */
    @Suppress("UNCHECKED_CAST")
    override fun isValid(sessionId: String?, callback: Function2<Any?, Any?, Any?>?): Boolean {
        // The callback is stored before the busy check, so even a refused request is notified when
        // the running job drains the list.
        if (callback != null) {
            synchronized(callbacks) { callbacks.add(callback) }
        }
        Logger2.debug("Request do TMX profile", arrayOf<Any?>(), null, 12)
        // While a run is active, a request without a session ID is refused, and a request with a
        // non-empty ID cancels that run and starts over.
        if (profilingJob?.isActive == true) {
            if (sessionId.isNullOrEmpty()) {
                Logger2.debug("Request do TMX profile during profiling in progress.", arrayOf<Any?>(), null, 12)
                Logger2.logEvent(TMX_PROFILE_ANDROID, mapOf(
                        "event" to "tmx do profiling cancelled due to active profiling not finish",
                    ), LogLevel.DEBUG, 0)
                return false
            }
            // Callbacks from the cancelled run stay in the list and are delivered by the new run.
            profilingJob?.cancel()
        }
        // Each run gets a fresh scope on the IO dispatcher. config.timeout in seconds becomes the
        // per-attempt limit in milliseconds, so 30 becomes 30000.
        profilingJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            doProfiling(sessionId, TimeUnit.SECONDS.toMillis(config.timeout.toLong()))
        }
        return true
    }

    /**
     * One profiling run: up to retryCount attempts of profilingTimeout ms each, keeping one
     * session ID across the retries, then the callbacks are told the outcome.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun doProfiling(sessionId: String?, profilingTimeout: Long) {
        run {
            val timeUnit = config.sessionReuseExpiryIntervalTimeUnit
            val expireAt = config.sessionReuseExpiryInterval
            val maxRetry = config.retryCount
            Logger2.debug("Do TMX profile with timeout [${profilingTimeout}]ms", arrayOf<Any?>(), null, 12)

            // Flags the previously cached session before this run may replace it.
            cachedSession?.cached = true

            var lastResult: TmxSessionInfo? = null

            // A given session ID is reused for the first attempt. Its expiry is now plus the reuse
            // interval, so 10 MINUTES gives now + 600000 ms.
            if (sessionId != null) {
                lastResult = TmxSessionInfo(
                    sessionId,
                    System.currentTimeMillis() + timeUnit.toMillis(expireAt.toLong()),
                    TmxSessionStatus.IN_PROGRESS
                )
            }

            // With retryCount 3 and a 30000 ms limit, the attempts take at most about 90 s. A
            // retryCount below 1 skips the loop and goes straight to the FAILED path.
            for (count in 1..maxRetry) {
                if (count > 1) {
                    Logger2.debug("Retry:$count TMX Profiling", arrayOf<Any?>(), null, 12)
                }
                // Passing the previous attempt's ID keeps one session ID across retries, while
                // null lets runProfiling create a new UUID.
                val result =
                    runProfiling(profilingTimeout, lastResult?.sessionId)
                Logger2.debug("TMX Profiling result: $result", arrayOf<Any?>(), null, 12)

                val lastResult_ = result
                if (lastResult_ != null && !lastResult_.sessionID.isNullOrEmpty()) {
                    // Only TMX_OK ends the run early, and the return skips the failure logging
                    // after the loop.
                    if (lastResult_.status == TMXStatusCode.TMX_OK) {
                        Logger2.debug("TMX Profiling success", arrayOf<Any?>(), null, 12)

                        cachedSession = TmxSessionInfo(
                            lastResult_.sessionID,
                            System.currentTimeMillis() + timeUnit.toMillis(expireAt.toLong()),
                            TmxSessionStatus.SUCCESS
                        )

                        drainCallbacks().forEach {
                            (it as Function2<String, String?, Unit>).invoke(lastResult_.status.name, lastResult_.sessionID)
                        }

                        return
                    } else {
                        Logger2.debug("TMX Profiling failed", arrayOf<Any?>(), null, 12)

                        // A non-OK status keeps its session ID for the next attempt, and callbacks
                        // only hear about it after the last attempt.
                        lastResult = TmxSessionInfo(
                            lastResult_.sessionID,
                            System.currentTimeMillis() + timeUnit.toMillis(expireAt.toLong()),
                            TmxSessionStatus.IN_PROGRESS
                        )
                    }
                    if (count == maxRetry) {
                        drainCallbacks().forEach {
                            (it as Function2<String, String?, Unit>).invoke(lastResult_.status.name, lastResult_.sessionID)
                        }
                    }
                } else {
                    // A null result means the attempt timed out or gave no ID, so the ID the SDK
                    // handle was using is kept for the retry.
                    val currentSessionId = profilingHandle?.sessionID

                    if (!currentSessionId.isNullOrEmpty()) {
                        // use previous session ID from profilingHandle
                        lastResult = TmxSessionInfo(
                            currentSessionId,
                            System.currentTimeMillis() + timeUnit.toMillis(expireAt.toLong()),
                            TmxSessionStatus.IN_PROGRESS
                        )
                    }
                    Logger2.debug("TMX Profiling Timeout", arrayOf<Any?>(), null, 12)

                    Logger2.logEvent(TMX_PROFILE_ANDROID, mapOf(
                            "event" to "tmx do profiling timeout",
                            "do_profiling_timeout_TMX_session_id" to (currentSessionId ?: "")
                        ), LogLevel.DEBUG, 0)
                    Logger2.recordException(Exception("tmx profile timeout"))
                    // Callbacks are drained on every such attempt, so later attempts only notify
                    // callbacks registered in the meantime. The status falls back to
                    // "TMX_Internal_Error" and the ID to the last known one or "".
                    drainCallbacks().forEach {
                        (it as Function2<String, String?, Unit>).invoke(
                            result?.status?.name ?: "TMX_Internal_Error",
                            result?.sessionID ?: lastResult?.sessionId
                            ?: profilingHandle?.sessionID ?: ""
                        )
                    }
                }
                // After each attempt that is not TMX_OK, a cached session that isn't SUCCESS, or
                // whose waitTime is not after createdAt, is replaced by the latest in-progress
                // entry. This leaves waitForSessionId an ID to hand out.
                cachedSession.let {
                    if (it?.state != TmxSessionStatus.SUCCESS || it.waitTime <= it.createdAt) {
                        lastResult?.let { last ->
                            cachedSession = last
                            Logger2.warn("Not found available session ID, may cause unknown session:%s", arrayOf<Any?>(last), null, 12)
                        }
                    }
                }
            }
            Logger2.debug("TMX Profiling after retry still failed", arrayOf<Any?>(), null, 12)

            // When cachedSession was set to this same object in the loop, it turns FAILED too.
            lastResult?.state = TmxSessionStatus.FAILED

            Logger2.logEvent(TMX_PROFILE_ANDROID, mapOf(
                    "event" to "tmx do profiling failed after max retry",
                    "do_profiling_timeout_TMX_session_id" to (lastResult?.sessionId ?: "")
                ), LogLevel.DEBUG, 0)

            val errorMsg = "tmx profile failed after max retry"
            val exception = Exception(errorMsg)

            Logger2.recordException(exception)
        }
    }

    /**
     * Waits at most waitDoProfilingTime ms for the running job, and an empty result is replaced by
     * a random UUID.
     */
    override suspend fun getSessionId(): String = run {
        val timeout = config.waitDoProfilingTime
        waitForSessionId(timeout).also {
            Logger2.debug("Provide TMX Session ID: $it", arrayOf<Any?>(), null, 12)
        }.ifEmpty {
            // Never hand out an empty session ID
            UUID.randomUUID()
                .toString()
        }
    }

    suspend fun runProfiling(
        timeout: Long,
        sessionHolder: String?
    ): TMXProfilingHandle.Result? {
        var profilingResult: TMXProfilingHandle.Result? = null

        // Stays null when profiling does not finish within the timeout
        withTimeoutOrNull(timeout) {
            // Without a held ID a fresh UUID is sent, as on the first attempt of a run started
            // with a null session ID.
            val id: String = sessionHolder ?: UUID.randomUUID().toString()

            // Suspends until TmxProfilingCallback resumes the continuation it receives. If the
            // timeout hits first, this coroutine is cancelled and profilingResult stays null.
            profilingResult = suspendCancellableCoroutine { continuation ->
                val tmxOptions = TMXProfilingOptions().setSessionID(id)
                val handle = TMXProfiling.getInstance()
                    .profile(tmxOptions, TmxProfilingCallback(System.currentTimeMillis(), this@TmxProfiler, continuation))

                // Stored right away so the ID stays readable even if this attempt times out.
                profilingHandle = handle
            }
        }

        return profilingResult
    }


    suspend fun waitForSessionId(timeout: Long): String {
        var isTimeout = false
        // Only an active job is awaited; otherwise the cached or handle ID is returned at once.
        profilingJob?.takeIf { it.isActive }?.let {
            try {
                withTimeout(timeout) {
                    it.join()
                }
            } catch (e: TimeoutCancellationException) {
                isTimeout = true
            }
        }

        if (isTimeout) {
            Logger2.debug("Can't wait any more, return last or profiling TMX session id", arrayOf<Any?>(), null, 12)
            Logger2.logEvent(TMX_PROFILE_ANDROID, mapOf(
                    "event" to "tmx get session ID cached from do profiling",
                    "cached_tmx_session_ID" to (cachedSession?.commit()
                        ?: profilingHandle?.sessionID
                        ?: "")
                ), LogLevel.ERROR, 0)
        }

        // The cachedSession commit() value is preferred, then the handle's current ID, then "",
        // which getSessionId turns into a UUID.
        return cachedSession?.commit() ?: profilingHandle?.sessionID ?: ""
    }


    companion object {
        private const val TMX_PROFILE_ANDROID = "tmx_profile_android"

        @JvmStatic
        suspend fun doProfiling(profiler: TmxProfiler, sessionId: String?, profilingTimeout: Long) =
            profiler.doProfiling(sessionId, profilingTimeout)
    }
}

/*
 * Completion listener for one TMX profiling run. When profiling ends, complete logs the outcome
 * and sends an analytics event with the time elapsed since timestamp and the session id. On
 * failure it also records an exception and reports the profiler's cached session id if that is
 * still usable. It then resumes the suspended caller with the result, so the waiting coroutine
 * continues after either outcome.
 */
package app.tmx;

import en.LogLevel;
import en.LogTarget;
import app.log.Logger2;
import app.text.BuilderUtils;

import com.tortazo.threatmetrix.TMXEndNotifier;
import com.tortazo.threatmetrix.TMXProfilingHandle;
import com.tortazo.threatmetrix.TMXStatusCode;

import java.util.Map;

import kotlin.Pair;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.collections.MapsKt;

public final class TmxProfilingCallback implements TMXEndNotifier {
    /**
     * Wall-clock start time in milliseconds, subtracted from System.currentTimeMillis() for the
     * elapsed figures.
     */
    public final long timestamp;
    public final TmxProfiler profiler;
    public final CancellableContinuation continuation;

    public TmxProfilingCallback(long timestamp, TmxProfiler tmxProfiler, CancellableContinuation continuation) {
        this.timestamp = timestamp;
        this.profiler = tmxProfiler;
        this.continuation = continuation;
    }

    @Override
    public final void complete(TMXProfilingHandle.Result result) {
        boolean success;
        boolean previousSessionValid;
        TMXStatusCode status = result.getStatus();
        TMXStatusCode tMXStatusCode = TMXStatusCode.TMX_OK;
        // Only TMX_OK counts as success; every other status takes the failure branch below.
        if (status == tMXStatusCode) {
            success = true;
        } else {
            success = false;
        }
        TMXStatusCode status2 = result.getStatus();
        String sessionID = result.getSessionID();
        Logger2.debug(BuilderUtils.appendField(new StringBuilder("Do profile finish :success[").append(success).append("]|status[").append(status2).append("]|TMX sessionID["), sessionID, "]"), new Object[0], null, 12);
        if (result.getStatus() == tMXStatusCode) {
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair("event", "tmx do profiling success");
            // E.g. timestamp 1000 and now 1450 give "450ms".
            pairs[1] = new Pair("do_profiling_success_time", (System.currentTimeMillis() - this.timestamp) + "ms");
            pairs[2] = new Pair("do_profiling_success_tmx_session_ID", result.getSessionID());
            Map map = MapsKt.mapOf(pairs);
            LogTarget target = LogTarget.Firebase;
            Logger2.logEvent("tmx_profile_android", map, LogLevel.DEBUG, 16);
        } else {
            // Built only to be recorded for reporting; it is never thrown.
            Exception exception = new Exception(BuilderUtils.concat("tmx profile failed, status:", result.getStatus().name()));
            LogTarget target2 = LogTarget.Firebase;
            Logger2.recordException(exception);
            Pair[] pairs2 = new Pair[5];
            pairs2[0] = new Pair("event", "tmx do profiling failed");
            pairs2[1] = new Pair("do_profiling_failed_time", (System.currentTimeMillis() - this.timestamp) + "ms");
            pairs2[2] = new Pair("tmxSessionId", result.getSessionID());
            String name = result.getStatus().name();
            pairs2[3] = new Pair("TMXStatusCode", name);
            // Reports the previous session id only while it is still a valid successful one.
            TmxSessionInfo tmxSessionInfo = this.profiler.cachedSession;
            // Usable means cached, in SUCCESS state, and with waitTime greater than createdAt;
            // otherwise an empty string is sent.
            if (tmxSessionInfo != null && tmxSessionInfo.state == TmxSessionStatus.SUCCESS && tmxSessionInfo.waitTime > tmxSessionInfo.createdAt) {
                previousSessionValid = true;
            } else {
                previousSessionValid = false;
            }
            if (previousSessionValid) {
                if (tmxSessionInfo != null) {
                    name = tmxSessionInfo.sessionId;
                } else {
                    name = null;
                }
                // A usable session with a null id is also sent as an empty string.
                if (name == null) {
                    name = "";
                }
            } else {
                name = "";
            }
            pairs2[4] = new Pair("previousValidSessionId", name);
            Logger2.logEvent("tmx_profile_android", MapsKt.mapOf(pairs2), LogLevel.DEBUG, 16);
        }
        // Called after logging on both branches; a continuation may be resumed only once, so
        // complete must run once per callback.
        this.continuation.resumeWith(result);
    }
}

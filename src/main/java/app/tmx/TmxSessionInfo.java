/*
 * Holds one TMX session id with its creation time, a waitTime value, a status and a cached flag.
 * commit sends an analytics event chosen by the status ordinal and the cached flag, then returns
 * the id.
 */
package app.tmx;

import en.LogLevel;
import en.LogTarget;
import app.log.Logger2;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class TmxSessionInfo {
    public final String sessionId;
    /**
     * Wall-clock milliseconds taken when the object is constructed.
     */
    public final long createdAt;
    public final long waitTime;
    /**
     * Mutable, so the branch commit takes can change after construction.
     */
    public TmxSessionStatus state;
    /**
     * Starts false; only code outside this class can set it, which changes the event text for
     * ordinal 0.
     */
    public boolean cached;

    public TmxSessionInfo(String id, long waitTime, TmxSessionStatus state) {
        long now = System.currentTimeMillis();
        this.sessionId = id;
        this.createdAt = now;
        this.waitTime = waitTime;
        this.state = state;
        this.cached = false;
    }

    // Reports how the session id was obtained and hands it out.
    public final String commit() {
        String sessionId;
        // Branches on the enum's declaration position, so reordering TmxSessionStatus constants
        // changes which event each status logs; ordinals beyond 2 throw
        // NoWhenBranchMatchedException.
        switch (this.state.ordinal()) {
            case 0:
                if (this.cached) {
                    Map cachedEvent = MapsKt.mapOf(new Pair("event", "tmx commit cached session id"), new Pair("do_profiling_timeout_TMX_session_id", this.sessionId));
                    LogTarget target = LogTarget.Firebase;
                    Logger2.logEvent("tmx_profile_android", cachedEvent, LogLevel.DEBUG, 16);
                } else {
                    Map successEvent = MapsKt.mapOf(new Pair("event", "tmx commit profiling success session id"), new Pair("do_profiling_timeout_TMX_session_id", this.sessionId));
                    LogTarget target2 = LogTarget.Firebase;
                    Logger2.logEvent("tmx_profile_android", successEvent, LogLevel.DEBUG, 16);
                }
                sessionId = this.sessionId;
                break;
            case 1:
                Map failedEvent = MapsKt.mapOf(new Pair("event", "tmx commit profiling failed session id"), new Pair("do_profiling_timeout_TMX_session_id", this.sessionId));
                LogTarget target3 = LogTarget.Firebase;
                // The only branch logged at INFO rather than DEBUG.
                Logger2.logEvent("tmx_profile_android", failedEvent, LogLevel.INFO, 16);
                sessionId = this.sessionId;
                break;
            case 2:
                Map inProgressEvent = MapsKt.mapOf(new Pair("event", "tmx commit profiling in progress session id"), new Pair("do_profiling_timeout_TMX_session_id", this.sessionId));
                LogTarget target4 = LogTarget.Firebase;
                Logger2.logEvent("tmx_profile_android", inProgressEvent, LogLevel.DEBUG, 16);
                sessionId = this.sessionId;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Every branch returns the same stored id, so the status affects only the event sent.
        return sessionId;
    }
}

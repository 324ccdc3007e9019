/*
 * Session keep-alive polling: startPolling launches a background loop, and handlePollResponse
 * interprets a poll's HTTP response. A non-blank bsoi-nonce header replaces the stored nonce, and
 * the body is read as UTF-8 JSON. A timeout error code or a 401 broadcasts sessionInvalidated and
 * returns false; other outcomes return true.
 */
package app.session;

import app.contract.ConfigHolder;
import app.events.GlobalEventBus;
import app.log.Logger2;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;


import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SessionMaintainer implements ConfigHolder {
    public final Gson gson = new Gson();
    public volatile Job pollingJob;
    public volatile String sessionNonce = "";
    public volatile Object sessionState = MapsKt.emptyMap();
    public volatile int attempts;
    public String nonce = "";

    /**
     * Synchronized writer for nonce, which itself is not volatile.
     */
    public final synchronized void setNonce(String newNonce) {
        this.nonce = newNonce;
    }

    // Returns false once the server reports that the session is no longer valid.
    public static final boolean handlePollResponse(SessionMaintainer sessionMaintainer, Response response) {
        ResponseBody body = null;
        InputStream byteStream;
        String newNonce = response.header("bsoi-nonce");
        // Blank values count as absent, so a header of only spaces leaves the stored nonce
        // unchanged.
        if (newNonce != null && (newNonce = (StringsKt.isBlank(newNonce) ? 1 : 0) != 0 ? null : newNonce) != null) {
            sessionMaintainer.setNonce(newNonce);
        }
        String readAllText;
        try {
            readAllText = (body = response.body()) != null && (byteStream = body.byteStream()) != null ? TextStreamsKt.readText(new BufferedReader(new InputStreamReader(byteStream, Charsets.UTF_8), 8192)) : null;
        } finally {
            if (body != null) {
                body.close();
            }
        }
        if (response.isSuccessful() && readAllText != null) {
            // Gson maps JSON numbers to Double, so "status": 1 becomes 1.0 and matches neither "1"
            // nor "0"; only string values do.
            Map map = sessionMaintainer.gson.fromJson(readAllText, Map.class);
            // A body of only whitespace or the JSON literal null parses to null and fails here.
            Intrinsics.checkNotNull(map);
            if (Intrinsics.areEqual(map.get("status"), "1")) {
                Logger2.info("BSOISessionMaintainer polling session success.", new Object[0], null, 12);
            } else if (Intrinsics.areEqual(map.get("status"), "0") && Intrinsics.areEqual(map.get("errorCode"), "ERR_SEC_SESSION_TIMEOUT")) {
                GlobalEventBus.instance.dispatch("sessionInvalidated");
                return false;
            }
            // Any other status, including "0" with a different error code, keeps the session.
            return true;
        } else if (response.code() == 401) {
            GlobalEventBus.instance.dispatch("sessionInvalidated");
            return false;
        } else {
            // Other failures such as a 500 keep the session, so 401 is the only failed response
            // that ends it.
            return true;
        }
    }

    public static final void startPolling(SessionMaintainer sessionMaintainer) {
        Job supervisor = SupervisorKt.SupervisorJob(null);
        // SupervisorJob plus handler kind 0 logs a failed loop instead of passing it to the
        // thread's uncaught handler.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(supervisor.plus(new SessionCoroutineExceptionHandler(CoroutineExceptionHandler.Key, 0)));
        // Runs on Dispatchers.Default; each call builds a fresh scope and replaces the stored job
        // reference.
        sessionMaintainer.pollingJob = BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (Function2) (coroutineScope, continuation) -> new SessionPollLambda(sessionMaintainer).pollLoop((kotlin.coroutines.Continuation) continuation));
    }
}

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

import qs.f0_2;
import qs.m1_2;
import qs.r_2;
import qs.w_2;
import qs.z_2;

import app.collections.t_2;

import vt.v0_2;
import vt.z0_2;

/**
 * Keeps a polled session alive. The job, nonce, state and attempt fields are volatile so other
 * threads see updates.
 */
public final class SessionMaintainer implements ConfigHolder {
    public final Gson gson = new Gson();
    public volatile z_2 pollingJob;
    public volatile String sessionNonce = "";
    public volatile Object sessionState = t_2.a;
    public volatile int attempts;
    public String nonce = "";

    public final synchronized void setNonce(String newNonce) {
        this.nonce = newNonce;
    }

    // Returns false once the server reports that the session is no longer valid.
    public static final boolean handlePollResponse(SessionMaintainer sessionMaintainer, v0_2 response) {
        z0_2 body;
        InputStream byteStream;
        String newNonce = v0_2.b("bsoi-nonce", response);
        if (newNonce != null && (newNonce = (ns.h_2.X(newNonce) ? 1 : 0) != 0 ? null : newNonce) != null) {
            sessionMaintainer.setNonce(newNonce);
        }
        String readAllText = (body = response.g) != null && (byteStream = body.byteStream()) != null ? j0.c_2.s(new BufferedReader(new InputStreamReader(byteStream, ns.a_2.a), 8192)) : null;
        // A readable body is parsed as JSON; without one, only 401 ends the session.
        if (response.q && readAllText != null) {
            Map map = (Map) sessionMaintainer.gson.fromJson(readAllText, Map.class);
            // A body that parses to null throws here instead of counting as success.
            Intrinsics.checkNotNull(map);
            // Status "1" keeps polling. Only status "0" with ERR_SEC_SESSION_TIMEOUT stops it; any
            // other reply also keeps polling.
            if (Intrinsics.areEqual(map.get("status"), "1")) {
                Logger2.info("BSOISessionMaintainer polling session success.", new Object[0], null, 12);
            } else if (Intrinsics.areEqual(map.get("status"), "0") && Intrinsics.areEqual(map.get("errorCode"), "ERR_SEC_SESSION_TIMEOUT")) {
                GlobalEventBus.instance.dispatch("sessionInvalidated");
                return false;
            }
            return true;
        } else if (response.d == 401) {
            GlobalEventBus.instance.dispatch("sessionInvalidated");
            return false;
        } else {
            return true;
        }
    }

    public static final void startPolling(SessionMaintainer sessionMaintainer) {
        m1_2 supervisor = w_2.c();
        r_2 handlerKey = r_2.a;
        vs.d_2 scope = w_2.b(iw.c_2.x(supervisor, new SessionCoroutineExceptionHandler(handlerKey, 0)));
        xs.e_2 defaultDispatcher = f0_2.a;
        // The job is stored so it can be cancelled later; the kind 0 handler logs polling
        // failures.
        sessionMaintainer.pollingJob = w_2.v(scope, xs.d_2.c, null, new SessionPollLambda(sessionMaintainer, null, 0), 2);
    }
}

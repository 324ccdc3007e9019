/*
 * Works as a hand-written coroutine state machine. invoke calls create to get a fresh instance
 * bound to the caller's continuation, then runs invokeSuspend with Unit. invokeSuspend branches on
 * kind and then on label, and each label names the point to resume at after a suspending call. A
 * suspending call either returns COROUTINE_SUSPENDED, which is passed straight up, or returns its
 * value at once. After a suspension the value comes back later as resumeResult on a new
 * invokeSuspend call. Kind 0 completes with a Boolean and kind 1 with Unit.
 */
package com.sc.next.belrazo;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import fs.Intrinsics;

import app.supplier.a0_2;
import app.supplier.a1_2;
import app.supplier.n_2;
import app.supplier.r0;
import app.supplier.s0_2;
import app.supplier.t0_2;
import app.supplier.w0_2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;

import qr.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.secure.StringLookup;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;

/**
 * Holds two coroutine bodies selected by {@link #kind}: 0 initialises the SDK and logs in with an
 * access token, 1 builds and sends a session start event. Fields are reused as spill slots.
 */
public final class SdkInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Starts at 0 and is set just before each suspending call, so the next invokeSuspend resumes
     * after that call. Kind 0 uses labels 0 and 1; kind 1 uses 0 through 3.
     */
    public int label;
    public final int kind;
    /**
     * In kind 1 these fields hold nothing until just before label 3. They then keep the six locals
     * that must survive that suspension.
     */
    public Object originator;
    public Object $application;
    public Object $domain;
    public Object $baseUrl;
    public Object $apiGateway;
    public Object $language;
    /**
     * For kind 1 these two final fields carry the constructor's source and details instead, since
     * create rebuilds kind 1 from them.
     */
    public final Object $activity;
    public final Object $accessToken;

    public SdkInitCoroutine(BelrazoHandler handler, Application application, String domain, String baseUrl, String apiGateway, String language, Activity activity, String accessToken, Continuation continuation) {
        // Arity 2 matches the Function2 signature that invoke implements.
        super(2, continuation);
        this.kind = 0;
        this.originator = handler;
        this.$application = application;
        this.$domain = domain;
        this.$baseUrl = baseUrl;
        this.$apiGateway = apiGateway;
        this.$language = language;
        this.$activity = activity;
        this.$accessToken = accessToken;
    }

    public SdkInitCoroutine(w0_2 source, r0 details, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.$accessToken = source;
        this.$activity = details;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new SdkInitCoroutine((BelrazoHandler) this.originator, (Application) this.$application, (String) this.$domain, (String) this.$baseUrl, (String) this.$apiGateway, (String) this.$language, (Activity) this.$activity, (String) this.$accessToken, continuation);
            default:
                return new SdkInitCoroutine((w0_2) this.$accessToken, (r0) this.$activity, continuation);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SdkInitCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        // Read before the kind switch so both bodies can use them; the looked-up string is the
        // message for an unknown label.
        Object activityValue = this.$activity;
        String lookup = StringLookup.lookup(1111);
        Object accessTokenValue = this.$accessToken;
        switch (this.kind) {
            case 0: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                boolean result;
                // Any label other than 0 is a resume after initWithAccessToken. throwOnFailure
                // rethrows if the callback delivered a failure instead of a value.
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(lookup);
                    }
                    ResultKt.throwOnFailure(resumeResult);
                    result = (Boolean) resumeResult;
                } else {
                    ResultKt.throwOnFailure(resumeResult);
                    // If the SDK setup check returns false, the coroutine completes with false and
                    // no login is attempted.
                    if (!new MEPAppConfig().isMEPSDKInitialsed((Application) this.$application, (String) this.$domain, (String) this.$baseUrl, (String) this.$apiGateway, (String) this.$language, 5000L, false, false)) {
                        result = false;
                    } else {
                        MEPLoginInteractor interactor = new MEPLoginInteractorImpl((Activity) activityValue);
                        String accessToken = (String) accessTokenValue;
                        // Set before the call, so a resume arriving later through the callback
                        // enters the label 1 branch.
                        this.label = 1;
                        // The SafeContinuation lets the callback resume either during
                        // initWithAccessToken or later. For example, if onError fires inside the
                        // call, getOrThrow returns false at once and the method completes without
                        // suspending.
                        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(this));
                        interactor.initWithAccessToken(accessToken, new ContinuationCallback(safeContinuation));
                        Object outcome = safeContinuation.getOrThrow();
                        if (outcome == suspended) {
                            return suspended;
                        }
                        result = (Boolean) outcome;
                    }
                }
                return result;
            }
            default: {
                w0_2 source = (w0_2) accessTokenValue;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                ok.j_2 settings;
                r0 details;
                t0_2 builder;
                ei.g_2 app;
                a0_2 installation;
                Object dependencies;
                // The labelled blocks let labels 2 and 3 jump forward past the steps they have
                // already finished, while all paths share the code that follows.
                stateLoaded: {
                    Object installationResult;
                    installationLoaded: {
                        Object shouldLog;
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        throw new IllegalStateException(lookup);
                                    }
                                    // Locals do not survive a suspension, so label 3 restores them
                                    // from the fields saved before step 3.
                                    settings = (ok.j_2) this.$language;
                                    details = (r0) this.$apiGateway;
                                    app = (ei.g_2) this.$baseUrl;
                                    builder = (t0_2) this.$domain;
                                    source = (w0_2) this.$application;
                                    installation = (a0_2) this.originator;
                                    ResultKt.throwOnFailure(resumeResult);
                                    dependencies = resumeResult;
                                    break stateLoaded;
                                }
                                ResultKt.throwOnFailure(resumeResult);
                                installationResult = resumeResult;
                                break installationLoaded;
                            }
                            ResultKt.throwOnFailure(resumeResult);
                            shouldLog = resumeResult;
                        } else {
                            ResultKt.throwOnFailure(resumeResult);
                            this.label = 1;
                            // Step 1: asks w0_2.a whether to continue, passing this as the
                            // continuation.
                            shouldLog = w0_2.a(source, this);
                            if (shouldLog == suspended) {
                                return suspended;
                            }
                        }
                        // A false answer ends the coroutine with Unit and sends nothing.
                        if (!(Boolean) shouldLog) {
                            return Unit.INSTANCE;
                        }
                        mj.d_2 installations = source.b;
                        // Step 2: fetches the installation value, resuming at label 2 if it
                        // suspends.
                        this.label = 2;
                        installationResult = a0_2.c.a(installations, this);
                        if (installationResult == suspended) {
                            return suspended;
                        }
                    }
                    installation = (a0_2) installationResult;
                    builder = t0_2.a;
                    app = source.a_3;
                    details = (r0) activityValue;
                    settings = source.c;
                    mk.c_2 registry = mk.c_2.a_3;
                    // Saves the locals before step 3 suspends. This reuses fields that only kind 0
                    // otherwise reads.
                    this.originator = installation;
                    this.$application = source;
                    this.$domain = builder;
                    this.$baseUrl = app;
                    this.$apiGateway = details;
                    this.$language = settings;
                    this.label = 3;
                    // Step 3: returns a Map that is read by key below.
                    dependencies = registry.b(this);
                    if (dependencies == suspended) {
                        return suspended;
                    }
                }
                Map map = (Map) dependencies;
                String authToken = installation.b;
                Intrinsics.checkNotNullParameter(app, StringLookup.lookup(1112));
                Intrinsics.checkNotNullParameter(details, StringLookup.lookup(1113));
                Intrinsics.checkNotNullParameter(settings, StringLookup.lookup(1114));
                Intrinsics.checkNotNullParameter(map, StringLookup.lookup(1115));
                Intrinsics.checkNotNullParameter(authToken, StringLookup.lookup(1116));
                n_2 eventType = n_2.SESSION_START;
                // A missing key gives COLLECTION_SDK_NOT_INSTALLED; otherwise a.v() chooses
                // enabled or disabled. For example, a map with only a CRASHLYTICS entry whose
                // a.v() is true gives performance NOT_INSTALLED and crashlytics ENABLED.
                ri.j_2 performance = (ri.j_2) map.get(mk.d_2.PERFORMANCE);
                lk.j_2 performanceState = performance == null ? lk.j_2.COLLECTION_SDK_NOT_INSTALLED
                        : performance.a.v() ? lk.j_2.COLLECTION_ENABLED : lk.j_2.COLLECTION_DISABLED;
                ri.j_2 crashlytics = (ri.j_2) map.get(mk.d_2.CRASHLYTICS);
                lk.j_2 crashlyticsState = crashlytics == null ? lk.j_2.COLLECTION_SDK_NOT_INSTALLED
                        : crashlytics.a.v() ? lk.j_2.COLLECTION_ENABLED : lk.j_2.COLLECTION_DISABLED;
                lk.k status = new lk.k(performanceState, crashlyticsState, settings.a());
                // Built from the four fields of details, the collection status, installation.a and
                // installation.b.
                a1_2 sessionData = new a1_2(details.a, details.b, details.c, details.d, status, installation.a, authToken);
                s0_2 event = new s0_2(sessionData, t0_2.a(app));
                int staticFlag = w0_2.g;
                // Only RuntimeException is caught, so an Error raised during the send still
                // propagates out of the coroutine.
                try {
                    source.d.a(event);
                } catch (RuntimeException e) {
                    // A failure to send the event is ignored.
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Coroutine body for NotificationJsHandler that runs one of three suspend actions, chosen by
 * caseIndex. Case 0 reads a stored string from the token holder's data store flow and returns it
 * or a fallback. Case 1 returns the owner's permission-state check, and any other case writes a
 * preference update and returns Unit. Each case is a two-state machine on label: label 0 starts
 * the work and returns early if the callee suspends, and label 1 resumes with the awaited value
 * already in result. create copies owner and caseIndex into a fresh instance and invoke runs that
 * copy, so each start has its own label.
 */
package com.sc.next.android.jshandler;

import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.ResultKt;
import com.sc.next.android.pushNotification.DelegatingFlow;
import com.sc.next.android.pushNotification.PushPreferenceLambda;
import prefs.PreferenceStores;
import app.push.TokenHolder;
import kotlin.Lazy;
import qr.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.secure.StringLookup;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SuspendActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before the first suspension and 1 after it; it is set before the suspending
     * call so that a resume lands in the right branch.
     */
    public int label;
    // Selects which of the three suspend blocks this instance runs.
    public final int caseIndex;
    public final NotificationJsHandler owner;

    public SuspendActionLambda(NotificationJsHandler notificationJsHandler, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.owner = notificationJsHandler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only owner, continuation and caseIndex carry over, and
        // label starts again at 0.
        return new SuspendActionLambda(this.owner, continuation, this.caseIndex);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SuspendActionLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Looked up once at the start, and used only when label holds a value other than 0 or 1.
        String errorMessage = StringLookup.get(383);
        switch (this.caseIndex) {
            case 0: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int i = this.label;
                // A nonzero label means a resume, and result already holds the awaited value.
                // Any label other than 0 or 1 is an invalid state.
                if (i != 0) {
                    if (i != 1) {
                        throw new IllegalStateException(errorMessage);
                    }
                    // Rethrows if the awaited call failed; otherwise execution falls through and
                    // uses result as the awaited value.
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    Flow data = ((TokenHolder) ((Lazy) this.owner.lazyHelper).getValue()).store.dataStore.getData();
                    // Wraps the preference data flow; first then takes a single value from it and
                    // stops collecting.
                    DelegatingFlow flow = new DelegatingFlow(data, 4);
                    // Set before the call so that, if first suspends, the resume enters the label
                    // 1 branch.
                    this.label = 1;
                    result = FlowKt.first(flow, this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                String stored = (String) result;
                // A null stored value maps to a fixed fallback string, so case 0 never returns
                // null.
                return stored == null ? StringLookup.get(385) : stored;
            }
            case 1: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int i = this.label;
                if (i != 0) {
                    if (i != 1) {
                        throw new IllegalStateException(errorMessage);
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    // Delegates to the owner, and returns its result unchanged whether it is
                    // computed now or delivered on resume.
                    result = this.owner.checkPermissionState(this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                return result;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int i = this.label;
                if (i != 0) {
                    if (i != 1) {
                        throw new IllegalStateException(errorMessage);
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    Set actions = NotificationJsHandler.ACTIONS;
                    PushPreferenceLambda request = new PushPreferenceLambda(StringLookup.get(384), null, 8);
                    // Hands the preference store and request to an update helper; the helper's
                    // result is discarded and Unit is returned once it completes.
                    result = android.support.v4.media.session.g_2.k((androidx.datastore.core.DataStore) PreferenceStores.store.getValue(), request, this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                return unit;
            }
        }
    }
}

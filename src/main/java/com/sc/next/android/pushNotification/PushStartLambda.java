/*
 * Coroutine body that edits a preferences DataStore through PreferencesKt.edit, using a
 * PreferenceFlagLambda built from flag. caseId chooses the target: 0 applies PreferenceFlagLambda
 * kind 0 to PushSettings.dataStore, and any other value applies kind 2 to
 * BiometricCrypto.dataStore. Each run is a two-state machine in label: 0 starts the edit, and 1
 * resumes after edit has suspended.
 */
package com.sc.next.android.pushNotification;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKt;

import app.biometric.BiometricCrypto;

import kotlin.jvm.functions.Function2;

import qr.b0_2;

import app.secure.StringLookup;

public final class PushStartLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final int caseId;
    public final Object receiver;
    public final boolean flag;

    /**
     * The receiver must match caseId, which means PushSettings for 0 and BiometricCrypto
     * otherwise; a mismatch ends in a ClassCastException in create or invokeSuspend.
     */
    public PushStartLambda(Object receiver, boolean flag, kotlin.coroutines.Continuation completion, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.receiver = receiver;
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // A fresh copy is made for each run, so label starts at 0, while receiver, flag and caseId
        // carry over.
        switch (caseId) {
            case 0:
                return new PushStartLambda((PushSettings) receiver, flag, completion, 0);
            default:
                return new PushStartLambda((BiometricCrypto) receiver, flag, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionArg;
        // Both branches do the same thing: build a copy and start it with b0_2.a as the initial
        // result.
        switch (this.caseId) {
            case 0:
                return ((PushStartLambda) create(scope, completion)).invokeSuspend(b0_2.a);
            default:
                return ((PushStartLambda) create(scope, completion)).invokeSuspend(b0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (caseId) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                // Any label other than 0 or 1 throws. On a label-1 resume, the result is passed to
                // a.a_2.N and then returned unchanged.
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringLookup.get(1773));
                    }
                    a.a_2.N(result);
                } else {
                    a.a_2.N(result);
                    DataStore dataStore = ((PushSettings) receiver).dataStore;
                    PreferenceFlagLambda block = new PreferenceFlagLambda(flag, null, 0);
                    // The label is set to 1 before edit, so that if edit suspends, the resumed
                    // call takes the label-1 branch instead of editing again.
                    this.label = 1;
                    result = PreferencesKt.edit(dataStore, block, this);
                    if (result == suspended) {
                        result = suspended;
                    }
                }
                // Returns either COROUTINE_SUSPENDED or the Preferences snapshot that edit
                // produced, which then becomes this lambda's result.
                return result;
            default:
                suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringLookup.get(1772));
                    }
                    a.a_2.N(result);
                } else {
                    a.a_2.N(result);
                    DataStore dataStore = ((BiometricCrypto) receiver).dataStore;
                    // Same steps as case 0, except that PreferenceFlagLambda kind 2 is applied to
                    // the BiometricCrypto store.
                    PreferenceFlagLambda block = new PreferenceFlagLambda(flag, null, 2);
                    this.label = 1;
                    result = PreferencesKt.edit(dataStore, block, this);
                    if (result == suspended) {
                        result = suspended;
                    }
                }
                return result;
        }
    }
}

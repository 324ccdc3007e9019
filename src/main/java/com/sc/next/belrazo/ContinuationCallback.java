/*
 * Turns an interactor callback into the result of a suspended coroutine. Completion logs and
 * resumes the continuation with true, ignoring the result value. An error logs a warning with the
 * message, resumes with false, and then records an exception built from the message and code.
 */
package com.sc.next.belrazo;

import app.log.Logger2;

import en.LogTarget;

import fs.Intrinsics;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

import kotlin.coroutines.SafeContinuation;

import app.secure.StringLookup;

public final class ContinuationCallback implements MEPInteractor.Callback {
    public final SafeContinuation continuation;

    public ContinuationCallback(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    public final void onCompleted(Object result) {
        Logger2.info(StringLookup.lookup(1137), new Object[0], null, 12);
        this.continuation.resumeWith(Boolean.TRUE);
    }

    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, StringLookup.lookup(1138));
        Logger2.warn(StringLookup.lookup(1139) + errorMessage, new Object[0], null, 12);
        // Resuming happens before the exception is built, so the waiting coroutine already has
        // false even if recording fails.
        this.continuation.resumeWith(Boolean.FALSE);
        // The throwable is only passed to recordException and never thrown.
        Throwable th = new Throwable(errorMessage + StringLookup.lookup(1140) + errorCode + StringLookup.lookup(1141));
        LogTarget logTarget = LogTarget.Firebase;
        Logger2.recordException(th);
    }
}

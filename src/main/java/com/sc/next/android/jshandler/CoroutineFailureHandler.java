/*
 * Acts as a coroutine exception handler bound to one bridge callback: an uncaught exception in a
 * coroutine using this context is logged at error level, and its message is reported to the
 * callback as a failure.
 */
package com.sc.next.android.jshandler;

import android.util.Log;

import app.secure.StringLookup;

import com.sc.securewebview.jsbridge.CallBackFunction;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import util.HashUtils;

public final class CoroutineFailureHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CallBackFunction callback;

    public CoroutineFailureHandler(CallBackFunction callback) {
        // Registering under CoroutineExceptionHandler.Key lets the coroutine machinery find this
        // element as the context's handler.
        super(CoroutineExceptionHandler.Key);
        this.callback = callback;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        String msg = exception.getMessage();
        HashUtils.log(Log.ERROR, StringLookup.get(1745), msg, null);
        this.callback.failed(exception.getMessage());
    }
}

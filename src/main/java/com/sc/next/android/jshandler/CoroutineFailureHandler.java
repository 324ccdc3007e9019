package com.sc.next.android.jshandler;

import android.util.Log;

import app.secure.StringLookup;

import com.sc.securewebview.jsbridge.CallBackFunction;

import util.HashUtils;

/**
 * Logs an uncaught coroutine exception and passes its message, which may be null, to the JS
 * callback as a failure.
 */
public final class CoroutineFailureHandler extends ur.a_2 implements qs.s_2 {
    public final CallBackFunction callback;

    public CoroutineFailureHandler(CallBackFunction callback) {
        super(qs.r_2.a);
        this.callback = callback;
    }

    @Override
    public final void h(Throwable exception, ur.i_2 context) {
        String msg = exception.getMessage();
        HashUtils.log(Log.ERROR, StringLookup.get(1745), msg, null);
        this.callback.failed(exception.getMessage());
    }
}

/*
 * Starts the held intent from the held context only after a 2FA check reports true. A false result
 * or an error is only logged under Navigator's log tag.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class Check2FACallback2 implements ApiCallback
{
    public final Context context;
    public final Intent intent;

    public Check2FACallback2(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public final void onCompleted(Object result)
    {
        boolean flag;
        Object aobj[];
        // result must be a Boolean because it is unboxed directly; the variable is then reused to
        // hold the log tag.
        flag = ((Boolean)result).booleanValue();
        result = Navigator.logTag;
        aobj = new Object[1];
        aobj[0] = Boolean.valueOf(flag);
        Log.i(((String) (result)), "check2FA: onCompleted() called with: result = {}", aobj);
        // With false, nothing starts and the caller is not told.
        if (flag)
            context.startActivity(intent);
    }

    public final void onError(int errorCode, String message)
    {
        String logTag = Navigator.logTag;
        Object aobj[] = new Object[2];
        aobj[0] = Integer.valueOf(errorCode);
        aobj[1] = message;
        Log.e(logTag, "check2FA: onError() called with: errorCode = {}, errorMsg = {}", aobj);
    }
}

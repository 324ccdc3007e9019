/*
 * Meet SDK callback that discards the outcome: the result is only cast to Void and failures are
 * ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class VoidMeetCallback implements ApiCallback
{

    @Override
    public final void onCompleted(Object obj)
    {
        Void result = (Void)obj;
    }

    @Override
    public final void onFailed(SessionError sessionerror)
    {
    }

    public VoidMeetCallback()
    {
    }
}

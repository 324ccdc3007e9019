/*
 * Searches fetched call logs for the given call id and opens the incoming-call screen when that
 * call is still ringing; lookup errors are only logged.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.util.List;

public final class IncomingCallLookupCallback implements Interactor.Callback {
    public final String callId;
    public final Context context;

    public IncomingCallLookupCallback(Context context, String callId) {
        this.callId = callId;
        this.context = context;
    }

    @Override
    public void onCompleted(Object data) {
        // Unchecked cast that assumes the interactor delivers a list of UserCallLog; null data
        // ends the method without action.
        List<UserCallLog> callLogs = (List<UserCallLog>) data;
        if (callLogs != null) {
            // Only the first log with a matching call id is considered
            for (UserCallLog log : callLogs) {
                // The comparison is exact and case-sensitive, so ids differing only in letter case
                // do not match.
                if (app.text.TextMatcher.CASE_SENSITIVE.contentEquals(callId, log.getCallId())) {
                    Call call = new Call(log);
                    // A matching call in any other state leaves the screen unchanged.
                    if (call.getCallState() == CallState.RINGING) {
                        Navigator.navigateToIncomingCall(context, call, null);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("MXNotificationHandler", "onACA: errorCode={}, message={}", errorCode, message);
    }
}

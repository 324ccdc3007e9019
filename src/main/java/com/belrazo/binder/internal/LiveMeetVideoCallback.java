/*
 * Logs the outcome of the turnOnMyVideo call under the "LiveMeetManager" tag: an info line on
 * success, and an error line with the session error's code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class LiveMeetVideoCallback implements ApiCallback {
    public LiveMeetVideoCallback() {
    }

    @Override
    public final void onCompleted(Object response) {
        Void result = (Void) response;
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        Log.i("LiveMeetManager", "turnOnMyVideo(), success");
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        // The {} placeholders take the boxed error code and then the message, in that order.
        Log.e("LiveMeetManager", "turnOnMyVideo(), code={}, message={}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
    }
}

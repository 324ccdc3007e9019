/*
 * Callback for turning on the user's own video. It only logs: success at info level, and failure
 * with the error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class TurnOnVideoCallback implements ApiCallback <Void> {
    @Override
    public final void onCompleted(Void noResult) {
        Log.i("LiveMeetManager", "turnOnMyVideo(), success");
    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("LiveMeetManager", "turnOnMyVideo(), code={}, message={}", Integer.valueOf(error.getErrorCode()), error.getErrorMessage());
    }
}

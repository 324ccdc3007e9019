/*
 * Callback for a meet SDK call whose result carries no data. A failure is logged and its error
 * code is passed to the user-capacity limit check; a success needs no further handling.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class MeetLimitCallback2 implements ApiCallback<Void> {

    public MeetLimitCallback2() {
    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("o90", "onError called with: errorCode = {}, message = {}",
                Integer.valueOf(error.getErrorCode()), error.getErrorMessage());
        UserCapUtil.checkMeetLimitationErrorCode(error.getErrorCode());
    }

    @Override
    public final void onCompleted(Void result) {

    }
}

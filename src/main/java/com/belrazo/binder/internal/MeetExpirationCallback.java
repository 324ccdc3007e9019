/*
 * Handles the result of ending a meet on expiration. A success is logged and announced on the
 * event bus as a BooleanOptionItem built with 257. A failure is only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class MeetExpirationCallback implements ApiCallback<Void> {
    public MeetExpirationCallback() {
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("LiveMeetManager", "End meet because of expiration successfully!");
        EventBus.registry.post(new BooleanOptionItem(257));
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("LiveMeetManager", "End meet because of expiration failed and error code is " + error + ", error message is " + error.getErrorMessage());
    }
}

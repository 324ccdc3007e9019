/*
 * Fetches the calling peer's avatar for the incoming-call screen and, on success, loads the
 * returned path into that activity's avatar view. Failures only log a warning.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.IncomingCallActivity;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class IncomingCallAvatarCallback implements ApiCallback<String> {
    public final IncomingCallActivity activity;

    public IncomingCallAvatarCallback(IncomingCallActivity incomingCallActivity) {
        this.activity = incomingCallActivity;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(String result) {
        String avatarPath = result;
        Log.i("IncomingCallActivity", "fetchPeerAvatar: completed");
        // The avatarView field is read at completion time, so it must already be set on the
        // activity when the fetch finishes.
        MXImageLoader.loadAvatar2x(this.activity.avatarView, avatarPath);
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String message) {
        Log.w("IncomingCallActivity", "fetchPeerAvatar: errorCode={}, errorMsg={}", Integer.valueOf(errorCode), message);
    }
}

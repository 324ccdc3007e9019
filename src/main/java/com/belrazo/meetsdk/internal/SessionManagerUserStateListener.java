/*
 * Stores each non-null user state from the binder SDK in sessionManager.userState after logging
 * it. Null states are logged but leave the stored value unchanged, and the int argument is not
 * read.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

public final class SessionManagerUserStateListener implements MxBinderSdk.OnUserStateListener {
    public final MxSessionManager sessionManager;

    public SessionManagerUserStateListener(MxSessionManager mxSessionManager) {
        this.sessionManager = mxSessionManager;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnUserStateListener
    public final void onUserStateChanged(MxBinderSdk.UserState userState, int i) {
        Log.w(MxSessionManager.TAG, "onUserStateChanged state=" + userState);
        if (userState != null) {
            this.sessionManager.userState = userState;
        }
    }
}

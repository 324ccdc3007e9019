/*
 * Tracks user-state changes from the binder SDK on an MxLoginImpl and drives its
 * clientEventListener and loginStatus. A non-null state is stored, and ONLINE reports onConnected.
 * While the status is Logined, OFFLINE reports onDisconnected with error 272 and moves the status
 * to Logining. Any other non-ONLINE state reports error 273 and moves the status to None.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class MxLoginUserStateListener implements MxBinderSdk.OnUserStateListener {
    public final MxLoginImpl loginImpl;

    public MxLoginUserStateListener(MxLoginImpl mxLoginImpl) {
        this.loginImpl = mxLoginImpl;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnUserStateListener
    public final void onUserStateChanged(MxBinderSdk.UserState userState, int i) {
        Log.w("MxLoginImpl", "onUserStateChanged state=" + userState);
        if (this.loginImpl.binderSdk != null) {
            Log.i("MxLoginImpl", "onUserStateChanged state=" + userState + " userId=" + this.loginImpl.binderSdk.getUserId());
        }
        // A null state is only logged and changes nothing.
        if (userState != null) {
            this.loginImpl.userState = userState;
            if (userState == MxBinderSdk.UserState.ONLINE) {
                if (this.loginImpl.clientEventListener != null) {
                    this.loginImpl.clientEventListener.onConnected(this.loginImpl);
                }
            } else if (this.loginImpl.loginStatus == MxLoginImpl.LoginStatus.Logined) {
                MxBinderSdk.UserState userState2 = MxBinderSdk.UserState.OFFLINE;
                if (userState == userState2) {
                    if (this.loginImpl.clientEventListener != null) {
                        this.loginImpl.clientEventListener.onDisconnected(this.loginImpl, SessionErrorImp.getError(272, "User Offline"));
                    }
                    this.loginImpl.loginStatus = MxLoginImpl.LoginStatus.Logining;
                    // The return keeps the OFFLINE case out of the logout handling below.
                    return;
                }
                if (this.loginImpl.clientEventListener != null) {
                    this.loginImpl.clientEventListener.onDisconnected(this.loginImpl, SessionErrorImp.getError(273, "User Logout"));
                }
                this.loginImpl.loginStatus = MxLoginImpl.LoginStatus.None;
            }
        }
    }
}

/*
 * Completes a join-screen-share request for the session. Success hands the caller the session's
 * screen share provider; failure resets that provider and then fails the caller. Both outcomes are
 * also written to the server log and to the local log.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

public final class JoinScreenShareCallback implements ApiCallback<Void> {
    public final MxSessionCoreImpl session;
    public final ApiCallback callback;

    public JoinScreenShareCallback(MxSessionCoreImpl session, ApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        // The caller receives the session's screenShareProvider field, not the Void value received
        // here.
        callback.onCompleted(session.screenShareProvider);
        session.postServerLog("MxSessionCoreImpl",
				"Join screen share successfully");
		Log.i("MxSessionCoreImpl",
				"JoinScreenShare successfully");
    }

    @Override
    public void onFailed(SessionError sessionError) {
		// The reset runs before callback.onFailed, so the session's screen share provider has
		// already been reset when the caller is told of the failure.
		session.resetScreenShareProvider();
        callback.onFailed(sessionError);
		session.postServerLog("MxSessionCoreImpl",
				"Failed to join screen share and error code is "
						+ sessionError.getErrorCode() + ", error message is "
                + sessionError.getErrorMessage());
		Log.e("MxSessionCoreImpl",
				"Failed to join screen share and error code is "
						+ sessionError.getErrorCode() + ", error message is "
                + sessionError.getErrorMessage());
    }
}

/*
 * Continues an audio call once the check for an existing private chat binder ends. On completion
 * it starts the call meet with the stored configs, user, binder and listener, unless the call
 * model has marked the listener's hash code as cancelled; in that case it removes the mark
 * instead. Errors are logged and passed to the listener when there is one.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.call.mxaudio.AudioCallModel;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

public final class PrivateChatCheckCallback implements Interactor.Callback<UserBinder> {
    /**
     * Its cancelledCallbacks holds the cancellation marks, keyed by listener hash code.
     */
    public final AudioCallModel callModel;
    public final ApiCallback listener;
    public final MxSessionProvider.MxSessionConfig sessionConfig;
    public final CallModel.CallConfig callConfig;
    public final User matchedUser;
    public final UserBinder privateBinder;

    public PrivateChatCheckCallback(AudioCallModel audioCallModel, ApiCallback apiCallback, MxSessionProvider.MxSessionConfig mxSessionConfig, CallModel.CallConfig callConfig, User user, UserBinder userBinder) {
        this.callModel = audioCallModel;
        this.listener = apiCallback;
        this.sessionConfig = mxSessionConfig;
        this.callConfig = callConfig;
        this.matchedUser = user;
        this.privateBinder = userBinder;
    }

    @Override
    public final void onCompleted(UserBinder binder) {
        Log.i("AudioCallModel", "checkPrivateChatExisting: completed");
        // With a null listener there is no mark to look up, so the call always starts; marks are
        // keyed by hashCode, so listeners with equal hash codes share one mark.
        if (this.listener == null || !this.callModel.cancelledCallbacks.get(this.listener.hashCode())) {
            if (binder != null) {
                // When a binder came back, its id is stored as sessionConfig.originalBinderId
                // before the meet starts; a null binder leaves that field unchanged.
                this.sessionConfig.originalBinderId = binder.getBinderId();
            }
            // The stored privateBinder is passed on, not the binder returned here, which only
            // supplies originalBinderId.
            this.callModel.startCallMeet(this.callConfig, this.sessionConfig, this.matchedUser, this.privateBinder, this.listener);
            return;
        }
        Log.w("AudioCallModel", "checkPrivateChatExisting: canceled");
        // the call was canceled meanwhile, so forget the canceled callback
        if (this.listener != null) {
            Log.i("AudioCallModel", "removeCanceledCallback: apiCallback={}", this.listener);
            // Removing the mark keeps cancelledCallbacks from growing and lets a later call with
            // the same listener start.
            this.callModel.cancelledCallbacks.delete(this.listener.hashCode());
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.i("AudioCallModel", "checkPrivateChatExisting: error, errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        if (this.listener != null) {
            // With a null listener the error is only logged.
            this.listener.onError(errorCode, errorMessage);
        }
    }
}

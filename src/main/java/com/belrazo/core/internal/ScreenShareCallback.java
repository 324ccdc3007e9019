/*
 * Handles the result of a screen-share request. Success tells the provider to stop its
 * screen-share session through stopScreenShareSession2, and the given callback is not called on
 * that path. Any error, whatever its code, is reported to the callback as the
 * privilege-not-acquired session error.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.screenshare.MxScreenShareProviderImpl;

public final class ScreenShareCallback implements Interactor.Callback<Boolean>
{
    public final ApiCallback callback;
    public final MxScreenShareProviderImpl provider;

    public ScreenShareCallback(MxScreenShareProviderImpl provider, ApiCallback apiCallback) {
        this.provider = provider;
        this.callback = apiCallback;
    }

    public void onCompleted(Boolean response) {
        this.provider.stopScreenShareSession2();
    }

    public void onError(int errCode, String errString) {
        if (this.callback != null) {
            this.callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_PRIVILEGE_NOT_ACQUIRED));
        }
    }
}

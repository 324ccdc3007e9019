/*
 * Handles the result of a two-factor check made for a flow details screen. A true result opens the
 * file selector for the fragment's binder object through the fragment's attachment helper. A false
 * result does nothing, and an error is only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class Check2FACallback implements ApiCallback<Boolean> {
    public final AbsFlowDetailsFragment fragment;

    public Check2FACallback(AbsFlowDetailsFragment absFlowDetailsFragment) {
        this.fragment = absFlowDetailsFragment;
    }

    @Override
    public final void onCompleted(Boolean bool) {
        Log.i("x0", "AbsFlowDetailsFragment check2FA: onCompleted() called with: result = {}", bool);
        // Only a passed check continues. A false result leaves the screen unchanged.
        if (bool.booleanValue()) {
            AbsFlowDetailsFragment fragment = this.fragment;
            FlowAttachmentHelper fileShareHelper = fragment.fileShareHelper;
            // If the fragment has no attachment helper, a passed check opens nothing.
            if (fileShareHelper != null) {
                fileShareHelper.showFileSelector(fragment.getChildFragmentManager(), this.fragment.binderObject.getObjectId());
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("x0", "AbsFlowDetailsFragment check2FA: onError() called with: errorCode = {}, errorMsg = {}", Integer.valueOf(errorCode), message);
    }
}

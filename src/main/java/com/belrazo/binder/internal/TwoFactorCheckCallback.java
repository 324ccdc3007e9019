/*
 * Handles the result of a two-factor check started from AbsFlowDetailsFragment. It logs the result
 * and, on success, asks the fragment to confirm deleting the attachment for the feed's flow
 * reference.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class TwoFactorCheckCallback implements ApiCallback {
    public final AbsFlowDetailsFragment fragment;
    public final DecoratedFeed decoratedFeed;

    public TwoFactorCheckCallback(AbsFlowDetailsFragment absFlowDetailsFragment, DecoratedFeed decoratedFeed) {
        this.fragment = absFlowDetailsFragment;
        this.decoratedFeed = decoratedFeed;
    }

    @Override
    public final void onCompleted(Object obj) {
        Boolean result = (Boolean) obj;
        Log.i("x0", "AbsFlowDetailsFragment check2FA: onCompleted() called with: result = {}", new Object[]{result});
        // The delete dialog shows only for a true result. False leaves the screen unchanged.
        if (result) {
            // The flow reference is read when the result arrives, not when the check starts.
            this.fragment.showDeleteAttachmentDialog(this.decoratedFeed.feed.getFlowReference());
        }
    }

    /**
     * Errors are only logged, so the delete dialog never appears and the user sees no message.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("x0", "AbsFlowDetailsFragment check2FA: onError() called with: errorCode = {}, errorMsg = {}",
                Integer.valueOf(errorCode), errorMessage);
    }
}

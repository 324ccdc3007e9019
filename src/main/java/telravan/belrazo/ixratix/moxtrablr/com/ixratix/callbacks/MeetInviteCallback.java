/*
 * Completion callback for participant invites that ignores both success and error, so neither
 * outcome changes any state.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

public final class MeetInviteCallback implements ApiCallback {
    @Override
    public final void onCompleted(Object result) {
        result = (Void) result;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}

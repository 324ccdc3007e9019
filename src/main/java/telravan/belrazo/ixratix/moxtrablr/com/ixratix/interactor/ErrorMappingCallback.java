/*
 * Adapts a chat SDK ApiCallback<Void> to MEPInteractor.Callback. Success is reported as true, and
 * errors pass through MEPErrorCode. With a null callback, both outcomes are dropped.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public final class ErrorMappingCallback implements ApiCallback<Void> {

    public final MEPInteractor.Callback callback;

    public ErrorMappingCallback(MEPInteractor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        if (callback != null) {
            callback.onCompleted(true);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            // The SDK's own errorMessage is discarded. The text is looked up from the converted
            // code, so the code and the message the caller receives always match.
            errorCode = MEPErrorCode.convert2MEPErrorCode(errorCode);
            callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
        }
    }
}

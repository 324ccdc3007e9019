/*
 * Receives the chat SDK login result. On success the interactor finishes the login through the
 * same callback. On failure the SDK's code is converted to this app's error code before it is
 * reported.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public final class ChatLoginCallback implements ApiCallback {

    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;

    public ChatLoginCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object param) {
        // Chat login success, finish
        interactor.completeLogin(this.callback);
    }

    @Override
    public final void onError(int atCode, String errorString) {
        // Chat login fail, return error
        atCode = MEPErrorCode.convert2MEPErrorCode(atCode);
        // The SDK's errorString is dropped. The caller gets the message looked up from the
        // converted code.
        this.callback.onError(atCode, MEPErrorCode.getErrorMsg(atCode));
    }
}

/*
 * Receives the chat SDK login result for the token flow and reports it to a LoginResultCallback.
 * On failure it first clears the saved token, then converts the SDK code to the app's code and
 * reports it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public final class ChatLoginTokenCallback implements ApiCallback {

    public final MEPLoginInteractorImpl interactor;
    public final LoginResultCallback callback;

    public ChatLoginTokenCallback(MEPLoginInteractorImpl interactor, LoginResultCallback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object param) {
        // Chat login success, finish
        this.interactor.completeLogin(this.callback);
    }

    @Override
    public final void onError(int atCode, String errorString) {
        // Chat login fail, clear token and return error
        PreferenceManager.setToken(this.interactor.context, null);
        // The token is already cleared by this point, so no token saved earlier in the flow
        // remains after a failed chat login.
        atCode = MEPErrorCode.convert2MEPErrorCode(atCode);
        this.callback.onError(atCode, MEPErrorCode.getErrorMsg(atCode));
    }
}

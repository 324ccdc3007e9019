/*
 * Acts as the last receiver of login results and wraps an optional outer callback. Success resets
 * the acknowledge-shown flag and then forwards the result. An error is forwarded first; then, for
 * any code other than 302 or 303, the chat SDK is unlinked if it is linked and the stored token is
 * cleared.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.ChatClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.UnlinkOnErrorCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class LoginResultCallback implements MEPInteractor.Callback {

    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;


    public LoginResultCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object param) {
        PreferenceManager.setAcknowledgeShown(interactor.context, false);

        // The outer callback may be null. In that case a result only changes preferences.
        if (this.callback != null) {
            this.callback.onCompleted(param);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Error callback
        if (this.callback != null) {
            // The error reaches the outer callback before the unlink and the token clearing below
            // run.
            this.callback.onError(errorCode, errorMsg);
        }

        // Unlink sdk if needed
        if ((errorCode != 302) && (errorCode != 303)) {
            if (ChatClient.isLinked()) {
                // Codes 302 and 303 skip this block, leaving the SDK link and the stored token as
                // they were.
                ChatClient.unlink(new UnlinkOnErrorCallback());
            }
            PreferenceManager.setToken(this.interactor.context, null);
        }
    }
}

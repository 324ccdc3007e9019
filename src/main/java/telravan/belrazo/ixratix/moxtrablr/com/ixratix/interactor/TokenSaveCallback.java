/*
 * Receives the SDK token, stores it with the unique id, and asks the interactor to link chat with
 * it, passing the same LoginResultCallback on. Errors pass through unchanged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public final class TokenSaveCallback implements MEPInteractor.Callback {

    public final MEPLoginInteractorImpl interactor;
    public final String uniqueId;
    public final LoginResultCallback callback;

    public TokenSaveCallback(MEPLoginInteractorImpl interactor, String uniqueId,
                      LoginResultCallback callback) {
        this.interactor = interactor;
        this.uniqueId = uniqueId;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object param) {
        // Null or any non-String param fails the instanceof test and is reported as 107, with
        // nothing saved.
        if (!(param instanceof String)) {
            this.callback.onError(107, MEPErrorCode.getErrorMsg(107));
            return;
        }
        String sdkToken = (String) param;
        // The token and unique id are stored before linkChatWithToken is called.
        PreferenceManager.setToken(this.interactor.context, sdkToken);
        PreferenceManager.setUniqueId(this.interactor.context, this.uniqueId);

        this.interactor.linkChatWithToken(sdkToken, this.callback);
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        this.callback.onError(errorCode, errorMsg);
    }
}

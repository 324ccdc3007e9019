/*
 * Unlinks the chat SDK with a ChatUnlinkListener when the previous step completes. The
 * LogoutCallback argument is not stored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.ChatClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.ChatUnlinkListener;

public final class UnlinkCallback implements MEPInteractor.Callback {

    public UnlinkCallback(LogoutCallback logoutCallback) {
    }

    @Override
    public final void onCompleted(Object param) {
        ChatClient.unlink(new ChatUnlinkListener());
    }

    /**
     * An error leaves the SDK linked, and nothing is reported.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}

/*
 * Receives the SDK's Void completion and error results and ignores both, doing nothing on either
 * path.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers;

import com.belrazo.sdk.common.ApiCallback;

public final class ChatUnlinkListener implements ApiCallback<Void> {
    @Override
    public void onCompleted(Void aVoid) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}

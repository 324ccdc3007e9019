/*
 * Turns the unread-count HTTP reply into a callback result. A non-null body gives onCompleted with
 * its unread feeds count, a null body gives error 101, and a transport failure gives error 107.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UnreadCountResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class UnreadCountCallback extends BaseApiCallback {

    public final MEPInteractor.Callback callback;

    public UnreadCountCallback(MEPInteractor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        t.getMessage();
        this.callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        // Retrofit returns a null body for non-2xx statuses, so error statuses end in the 101
        // branch below.
        UnreadCountResponse unreadCountData = (UnreadCountResponse) response.body();
        if (unreadCountData != null) {
            if (this.callback != null) {
                // Callback
                this.callback.onCompleted(unreadCountData.getData().getUnread_feeds());
                // The return keeps the 101 error below from firing after a successful callback.
                return;
            }
        }
        // No response
        this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
    }
}

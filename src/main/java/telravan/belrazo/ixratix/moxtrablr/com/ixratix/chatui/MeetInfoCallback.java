/*
 * Retrofit callback for a meet-info request that ends by calling
 * ScheduleDetailFragment.loadContacts on both the failure and the response path. It passes the
 * response data when there is any and null otherwise, along with the refresh flag given at
 * construction.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class MeetInfoCallback extends BaseApiCallback {
    public final ScheduleDetailFragment listener;
    public final boolean refresh;

    public MeetInfoCallback(ScheduleDetailFragment scheduleDetailFragment, boolean refresh) {
        this.listener = scheduleDetailFragment;
        this.refresh = refresh;
    }

    @Override // telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.BaseApiCallback, retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        // The base callback handles the failure first; the fragment then gets null data.
        super.onFailure(call, t);
        t.getMessage();
        this.listener.loadContacts(null, this.refresh);
    }

    @Override // telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.BaseApiCallback, retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        // A non-successful status, a missing body or a body without data all count as no data, so
        // loadContacts receives null.
        if (!response.isSuccessful() || response.body() == null || ((MeetInfoResponse) response.body()).getData() == null) {
            this.listener.loadContacts(null, this.refresh);
        } else {
            this.listener.loadContacts(((MeetInfoResponse) response.body()).getData(), this.refresh);
        }
    }
}

/*
 * Handles the reply to the trigger-list request for TriggerListFragment. A successful response
 * hands its body to setTriggers, and on every outcome the empty view is refreshed and the progress
 * HUD dismissed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class TriggersListCallback
        extends BaseApiCallback {
    public final TriggerListFragment fragment;

    public TriggersListCallback(TriggerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        Log.e("l", "getTriggersList onFailure:" + t.getMessage());
        fragment.updateEmptyView();
        MXProgressHUD.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Log.d("l", "getTriggersList success");
        if (response.isSuccessful()) {
            TriggersListResponse result = (TriggersListResponse) response.body();
            // The body may be null even on success; setTriggers receives it as it is.
            fragment.setTriggers(result);
        }
        // Also runs for non-2xx responses, so the empty view is refreshed even when no new
        // triggers were set.
        fragment.updateEmptyView();
        MXProgressHUD.dismiss();
    }
}

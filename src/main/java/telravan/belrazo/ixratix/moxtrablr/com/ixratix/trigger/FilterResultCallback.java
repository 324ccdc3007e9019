/*
 * Handles the reply to a filtered trigger-list request sent by TriggerFilterFragment. A non-empty
 * result ends the hosting activity with RESULT_OK and returns both the request that was sent and
 * the list it produced. An empty or missing body only shows a toast and leaves the filter screen
 * open, so the options can be changed and sent again.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

public final class FilterResultCallback
        extends BaseApiCallback {
    public final TriggerFilterFragment fragment;
    /**
     * The exact request that was sent, kept so it can be returned to the caller alongside the
     * result.
     */
    public final TriggerFilterRequest request;

    public FilterResultCallback(TriggerFilterFragment fragment, TriggerFilterRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        super.onFailure(call, t);
        Log.e("f", "getTriggersList onFailure:" + t.getMessage());
        MXProgressHUD.dismiss();
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        super.onResponse(call, response);
        Log.d("f", "getTriggersList success");
        if (response.isSuccessful()) {
            TriggersListResponse result = (TriggersListResponse) response.body();
            // A body whose data list is null does not count as empty. For example, a non-null
            // result with getData() null falls to the else branch and still finishes with
            // RESULT_OK.
            if (result == null || (result.getData() != null && result.getData().isEmpty())) {
                Toast.makeText(fragment.getContext(), R.string.no_matching_result_found, Toast.LENGTH_SHORT).show();
            } else {
                Intent data = new Intent();
                data.putExtra("extra_data", request);
                data.putExtra("extra_data_2", result);
                // Uses the same keys, extra_data and extra_data_2, as the intent that opened the
                // filter screen, but here extra_data carries the request and extra_data_2 the
                // list.
                fragment.getActivity().setResult(Activity.RESULT_OK, data);
                fragment.getActivity().finish();
            }
        }

        MXProgressHUD.dismiss();
    }
}

/*
 * Handles the reply to the filter-options request started from TriggerListFragment. On success it
 * opens the filter activity with the options as an extra and, if present, the fragment's previous
 * filter request, and expects a result back. The progress HUD is dismissed on failure and on every
 * response.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.content.Intent;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterOptionsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class FilterOptionsCallback
        extends BaseApiCallback {
    public final TriggerListFragment fragment;

    public FilterOptionsCallback(TriggerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        Log.e("l", "getTriggersFilterOptions onFailure:" + t.getMessage());
        MXProgressHUD.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Log.d("l", "getTriggersFilterOptions success");
        if (response.isSuccessful()) {
            TriggerFilterOptionsResponse result = (TriggerFilterOptionsResponse) response.body();
            Intent intent = new Intent(fragment.getContext(), Navigator.getActivity(Navigator.MEP_FILTER_ACTIVITY));
            intent.putExtra("extra_data", result);
            TriggerFilterRequest lastRequest = fragment.filterRequest;
            // With no earlier filter, the second extra is left out entirely rather than stored as
            // null.
            if (lastRequest != null) {
                intent.putExtra("extra_data_2", lastRequest);
            }
            intent.putExtra("extra_view_type", "extra_trigger_filter_view");
            // Request code 0x1000 is the value the fragment's onActivityResult has to match to
            // pick up the filter result.
            fragment.startActivityForResult(intent, 0x1000);

        }
        // This runs outside the success check, so a non-2xx response also clears the HUD while no
        // activity is opened.
        MXProgressHUD.dismiss();
    }
}

/*
 * Retrofit callback for a pool-users request from BinderMembersFragment. Both outcomes dismiss
 * MXProgressHUD after the base class runs. A successful response with data opens
 * TransferSrFragment in a HalfFlowDetailActivity for result, using request code 4353. It passes
 * the binder's service request details as extra_data and the pool users as extra_data_2.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.Bundle;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.util.UIDevice;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class PoolUsersCallback extends BaseApiCallback {
    public final BinderMembersFragment fragment;

    public PoolUsersCallback(BinderMembersFragment binderMembersFragment) {
        this.fragment = binderMembersFragment;
    }

    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        t.getLocalizedMessage();
        MXProgressHUD.dismiss();
    }

    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        MXProgressHUD.dismiss();
        // A failed status or missing data only closes the HUD; nothing opens and no message is
        // shown here.
        if (response.isSuccessful() && ((PoolUsersResponse) response.body()).getData() != null) {
            response.code();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", this.fragment.binderConfig.getData().getServiceRequestDetails());
            bundle.putSerializable("extra_data_2", ((PoolUsersResponse) response.body()).getData());
            UIDevice.showAdaptiveUIForResult(this.fragment.getActivity(), 4353, HalfFlowDetailActivity.class, TransferSrFragment.class.getName(), bundle);
        }
    }
}

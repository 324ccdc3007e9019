/*
 * Handles the reply to a request started from BinderMembersFragment. The fragment's progress
 * dialog is dismissed on both failure and response. A successful body closes the activity, and an
 * unsuccessful one shows its status text as a long toast.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;
import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class ApiResponseCallback extends BaseApiCallback<BaseResponse> {
    public final BinderMembersFragment fragment;

    public ApiResponseCallback(BinderMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // The base callback's handling runs first, then the dialog is dismissed.
        super.onFailure(call, t);
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        super.onResponse(call, response);
        fragment.progressDialog.dismiss();
        // With no body, the dialog is closed and nothing else is shown.
        if (response.body() != null) {
            if (response.body().isResponseSuccess()) {
                fragment.getActivity().finish();
            } else {
                String errMsg = response.body().getStatusInfo();
                // An empty or null status text shows no toast.
                if (!TextUtils.isEmpty(errMsg)) {
                    Toast.makeText(fragment.getContext(), errMsg, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

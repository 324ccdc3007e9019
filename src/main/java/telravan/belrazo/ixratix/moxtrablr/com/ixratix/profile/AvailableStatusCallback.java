/*
 * Handles the server reply to setting the user's status to available on the out-of-office screen.
 * The fragment's progress dialog is dismissed in every outcome. A RESPONSE_SUCCESS code also logs
 * an audit entry and closes the activity with RESULT_OK.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.app.Activity;

import java.util.List;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class AvailableStatusCallback extends BaseApiCallback {
    public final OutOfOfficeFragment fragment;

    public AvailableStatusCallback(OutOfOfficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        super.onFailure(call, throwable);
        this.fragment.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        this.fragment.progressDialog.dismiss();
        // The code comparison ignores case. A null body or any other code leaves the screen open
        // with no message.
        if(response.body() != null && ((BaseResponse)response.body()).getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
            AuditUtil.postLogAudit("USER_AVAILABILITY_STATUS_UPDATED_NEW", AuditUtil.getAuditBody((String)null, (String)null, "Status:Available", (List<String>) null));
            this.fragment.getActivity().setResult(Activity.RESULT_OK);
            this.fragment.getActivity().finish();
        }

    }
}

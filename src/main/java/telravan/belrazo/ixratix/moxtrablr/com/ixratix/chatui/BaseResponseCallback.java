/*
 * Handles the reply to a schedule-modification request, reaching state through the holder's
 * fragment. When the body's code is RESPONSE_SUCCESS it chains a second request,
 * getScheduledMeetInfo for the fragment's session key, and passes itself to a
 * ScheduleMeetCallback. A null body, any other code or a transport failure dismisses the
 * fragment's progress dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class BaseResponseCallback  extends BaseApiCallback<BaseResponse> {
    public final ModifyScheduleCallCallback holder;

    public BaseResponseCallback(ModifyScheduleCallCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The base handler runs before the body is inspected.
        super.onResponse(call, response);

        BaseResponse result = response.body();

        if (result != null) {
            if (result.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                // The dialog is not dismissed on this path, so it keeps showing while the
                // follow-up request runs.
                holder.fragment.meetApi.getScheduledMeetInfo
                        (holder.fragment.scheduleModel.getSession_key()).enqueue(new ScheduleMeetCallback(this));
            } else {
                holder.fragment.progressDialog.dismiss();
            }
        } else {
            holder.fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        super.onFailure(call, t);
        holder.fragment.progressDialog.dismiss();
    }
}

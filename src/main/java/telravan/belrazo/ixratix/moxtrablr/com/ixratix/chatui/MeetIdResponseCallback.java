/*
 * Handles the reply to a meeting request for the object reached through ScheduleCallCallback.
 * After any response it fetches the meeting's details by the id kept at construction. A success
 * code sends the detail reply to MeetInfoResponseCallback. Any other code, or a null body, sends
 * it to MeetInfoResponseCallback2. A network failure only dismisses the progress dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class MeetIdResponseCallback extends BaseApiCallback {

    public final ScheduleCallCallback owner;
    public final String meetId;

    public MeetIdResponseCallback(final ScheduleCallCallback schedulecallcallback, final String meetId)
    {
        super();
        owner = schedulecallcallback;
        this.meetId = meetId;
    }

    @Override
    public final void onFailure(final Call call, final Throwable throwable)
    {
        super.onFailure(call, throwable);
        owner.owner.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(final Call call, final Response response)
    {
        super.onResponse(call, response);
        final BaseResponse baseResponse = (BaseResponse)response.body();
        // A null body fails this check before getCode is called and falls through to the else
        // branch.
        if(baseResponse != null && baseResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS"))
        {
            owner.owner.scheduleApi.getMeetInfoById(meetId).enqueue(new MeetInfoResponseCallback(this));
        } else
        {
            owner.owner.scheduleApi.getMeetInfoById(meetId).enqueue(new MeetInfoResponseCallback2(this));
        }
    }
}

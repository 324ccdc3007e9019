/*
 * Ends the meeting once every guest has gone, judged from a meeting-info response. After the base
 * handler runs, and only while the activity's active flag is false, the participant list is
 * scanned. If it holds at least one non-host and all of them have status LEFT, the flag is set and
 * an EndMeetRunnable is posted to the UI thread.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoResponse;

import retrofit2.Call;
import retrofit2.Response;
import app.text.StringChecks;
import app.text.TextMatcher;

public final class MeetParticipantsCallback extends BaseApiCallback {
    public final MEPMeetActivity meetActivity;

    public MeetParticipantsCallback(MEPMeetActivity meetActivity) {
        super();
        this.meetActivity = meetActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        // Setting active just before posting makes this a one-time latch: later responses to this
        // callback return here.
        if (!meetActivity.active) {
            MeetInfoResponse infoResponse = (MeetInfoResponse) response.body();
            MeetInfo meetInfo = null;
            // A null body or an unsuccessful response leaves meetInfo null, so nothing is done.
            if (!(infoResponse == null || !infoResponse.isResponseSuccess())) {
                meetInfo = infoResponse.getData();
            }
            if (meetInfo != null) {
                List<MeetInfo.ParticipantsBean> list = meetInfo.getParticipants();
                if (list != null && !list.isEmpty()) {
                    boolean hasGuest = false;
                    // hasGuest stops a list of only hosts from counting as all left. For example,
                    // a list holding just the host leaves it false, and the meeting is not ended.
                    boolean allGuestsLeft = true;
                    // Act only once every non-host participant has left
                    for (MeetInfo.ParticipantsBean participantsBean : list) {
                        if (participantsBean != null && !participantsBean.isHost()) {
                            hasGuest = true;
                            String status = participantsBean.getStatus();
                            int state = StringChecks.ZERO;
                            if (!TextMatcher.CASE_SENSITIVE.contentEquals("LEFT", status)) {
                                allGuestsLeft = false;
                                break;
                            }
                        }
                    }
                    if (hasGuest && allGuestsLeft) {
                        meetActivity.active = true;
                        meetActivity.runOnUiThread(new EndMeetRunnable(this));
                    }
                }
            }
        }
    }
}

/*
 * When a participant joins a meet, requests the meet's info from the app's web service and hands
 * the reply to MeetParticipantsCallback. This happens only if the current profile is a customer,
 * the current user hosts the meet, and the meet activity is not active.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.model.MeetParticipant;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;

import app.text.StringChecks;

public final class ParticipantJoinListener implements EventListener<MeetParticipant> {

    public final MEPMeetActivity meetActivity;

    public ParticipantJoinListener(MEPMeetActivity meetActivity) {
        this.meetActivity = meetActivity;
    }

    @Override
    public final void onEvent(MeetParticipant meetParticipant) {
        // The conditions are checked in order, so the session and its meet are known to be
        // non-null before getHost is called.
        if (MyProfileUtil.isCustomer() && meetActivity.meetSession != null && this.meetActivity.meetSession.getMeet() != null && this.meetActivity.meetSession.getMeet().getHost().isMyself()) {
            String meetId = this.meetActivity.meetSession.getMeet().getID();
            if (!meetActivity.active) {
                int flags = StringChecks.ZERO;
                // A null id counts as length zero. The loop returns at the first character that is
                // not whitespace, so an id of "  " sends nothing, while " a1" sends one request
                // with the whole id.
                int length = meetId == null ? 0 : meetId.length();
                // only request the meet info when the id is not blank
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(meetId.charAt(i))) {
                        ApiClientFactory.getService(MEPAppConfig.getContext()).getMeetInfoByMeetId(meetId).enqueue(new MeetParticipantsCallback(meetActivity));
                        return;
                    }
                }
            }
        }
    }
}

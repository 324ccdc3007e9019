/*
 * Ends or leaves the meet session of the meet activity reached through the participants callback,
 * with MeetEndCallback receiving the outcome; with no session it does nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;

public final class EndMeetRunnable implements Runnable {
    public final MeetParticipantsCallback host;

    public EndMeetRunnable(MeetParticipantsCallback meetParticipantsCallback) {
        this.host = meetParticipantsCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MEPMeetActivity meetActivity = this.host.meetActivity;
        MeetSession meetSession = meetActivity.meetSession;
        // The session is read when run executes, so a session set or cleared after posting is the
        // one used.
        if (meetSession != null) {
            meetSession.endOrLeaveMeet(new MeetEndCallback(meetActivity));
        }
    }
}

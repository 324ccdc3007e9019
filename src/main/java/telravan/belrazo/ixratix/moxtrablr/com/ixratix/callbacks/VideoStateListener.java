/*
 * Turns meet video state events into audit log posts for the meet activity's current meeting.
 * VIDEO_STOPPED is recorded as VIDEO_LEFT and every other state as VIDEO_STARTED. The audit body
 * is built from the meet topic and id, plus "Call ID:" followed by the same id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

/**
 * Video State Dispatch Listener
 */
public final class VideoStateListener implements EventListener {
    public final MEPMeetActivity activity;

    public VideoStateListener(MEPMeetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(final Object data) {
        MeetSession.VideoState videoState = (MeetSession.VideoState) data;
        final boolean stopped = videoState == MeetSession.VideoState.VIDEO_STOPPED;
        AuditUtil.postLogAudit(stopped ? "VIDEO_LEFT" : "VIDEO_STARTED", AuditUtil.getAuditBody(activity.meetSession.getMeet().getTopic(), this.activity.meetSession.getMeet().getID(), "Call ID:" + this.activity.meetSession.getMeet().getID(), null));
    }
}

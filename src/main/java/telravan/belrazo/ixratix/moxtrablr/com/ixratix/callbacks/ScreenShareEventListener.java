package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

/**
 * Posts an audit entry when screen sharing starts or stops, only while this user is presenter.
 */
public final class ScreenShareEventListener implements EventListener {

    public final MEPMeetActivity meetActivity;

    public ScreenShareEventListener(MEPMeetActivity meetActivity) {
        this.meetActivity = meetActivity;
    }

    @Override
    public final void onEvent(Object event) {
        MeetSession.ScreenShareState state = (MeetSession.ScreenShareState) event;

        if (LiveMeetManager.getInst().isPresenter()) {
            String eventType;
            // Any state other than SCREEN_SHARE_STOPPED is logged as a start.
            if (state == MeetSession.ScreenShareState.SCREEN_SHARE_STOPPED) {
                eventType = "SCREEN_SHARE_ENDED";
            } else {
                eventType = "SCREEN_SHARE_STARTED";
            }

            // The meet ID is passed both as the id and inside the "Call ID:" text.
            AuditUtil.postLogAudit(eventType, AuditUtil.getAuditBody(this.meetActivity.meetSession.getMeet().getTopic(), this.meetActivity.meetSession.getMeet().getID(), "Call ID:" + this.meetActivity.meetSession.getMeet().getID(), null));
        }
    }
}

/*
 * Writes an audit log entry when the local user is the presenter and the meet's file sharing state
 * changes; events seen by non-presenters are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class FileShareListener implements EventListener {

    public final MEPMeetActivity activity;

    public FileShareListener(MEPMeetActivity meetActivity) {
        this.activity = meetActivity;
    }

    @Override // com.belrazo.sdk.common.EventListener
    public final void onEvent(Object event) {
        String auditAction;
        MeetSession.FileShareState fileShareState = (MeetSession.FileShareState) event;
        if (LiveMeetManager.getInst().isPresenter()) {
            // Only FILE_SHARE_STOPPED counts as an end; every other state is logged as a start.
            if (fileShareState == MeetSession.FileShareState.FILE_SHARE_STOPPED) {
                auditAction = "FILE_SHARE_ENDED";
            } else {
                auditAction = "FILE_SHARE_STARTED";
            }
            MEPMeetActivity meetActivity = this.activity;
            // The audit body takes the meet topic, the meet id, and the id again with a Call ID:
            // prefix; meetSession must be non-null here.
            AuditUtil.postLogAudit(auditAction, AuditUtil.getAuditBody(meetActivity.meetSession.getMeet().getTopic(), this.activity.meetSession.getMeet().getID(), "Call ID:" + meetActivity.meetSession.getMeet().getID(), null));
        }
    }
}

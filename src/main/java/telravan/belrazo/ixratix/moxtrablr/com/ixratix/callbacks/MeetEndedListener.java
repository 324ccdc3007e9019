/*
 * Handles the end of a meet for MEPMeetActivity. It clears the calendar-join flag, reports the end
 * to the meet interactor, posts an audit entry, and releases the session. It then restores the
 * user's saved availability status, both in the status manager and through
 * UserStatusUpdateService, before finishing the activity. Any exception is printed and skips every
 * later step, including finish.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Intent;

import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMeetInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.UserStatusUtil;

public final class MeetEndedListener implements EventListener<Void> {

    public final MEPMeetActivity meetActivity;

    public MeetEndedListener(MEPMeetActivity meetActivity) {
        this.meetActivity = meetActivity;
    }

    @Override
    public final void onEvent(Void aVoid) {
        try {
            PreferenceManager.setIsCalMeetJoin(meetActivity.context, false);

            String userStatusDisplayString = null;

            // With no session held, the session and audit steps are skipped, but the status
            // restore below still runs.
            MeetSession meetSession = meetActivity.meetSession;
            if (meetSession != null) {
                Meet meet = meetSession.getMeet();

                if (meet != null) {
                    // The interactor is told of the end only when one exists for this activity.
                    if (MEPMeetInteractorTemp.getMepMeetInteractor(meetActivity) != null) {
                        MEPMeetInteractorTemp.getMepMeetInteractor(meetActivity).onCallEnded(meet.getID());
                    }
                    // The audit operation depends on whether the current user hosted the meet.
                    // Both branches build the same body from the topic, the id and "Call ID:<id>".
                    if (meet.getHost().isMyself()) {
                        // CALL_ENDED is logged when the host ends the call
                        String auditBody = AuditUtil.getAuditBody(meet.getTopic(),
                                meet.getID(),
                                "Call ID:" + meet.getID(),
                                null);
                        AuditUtil.postLogAudit("CALL_ENDED", auditBody);
                    } else {
                        // CALL_LEFT is logged when a non-host leaves the call
                        String auditBody = AuditUtil.getAuditBody(meet.getTopic(),
                                meet.getID(),
                                "Call ID:" + meet.getID(),
                                null);
                        AuditUtil.postLogAudit("CALL_LEFT", auditBody);
                    }
                }

                // Setting the field to null after cleanup stops later code in the activity from
                // reaching the released session.
                meetActivity.meetSession.cleanup();
                meetActivity.meetSession = null;
            }

            // get user status from preferences

            String RETURN_USER_STATUS = PreferenceManager.getUserAvailableStatus(meetActivity);

            // The saved status key becomes display text for the local status manager. The raw key
            // and the saved remark are sent as extras to UserStatusUpdateService.
            userStatusDisplayString = UserStatusUtil.getUserStatusDisplayString(meetActivity, RETURN_USER_STATUS);
            meetActivity.userStatusManager.updateAvailStatus(RETURN_USER_STATUS, userStatusDisplayString);

            Intent intent = new Intent(meetActivity, UserStatusUpdateService.class);
            String statusValue = RETURN_USER_STATUS;
            intent.putExtra("user_status", statusValue);
            intent.putExtra("user_remarks", PreferenceManager.getStatusRemark(meetActivity));
            meetActivity.startService(intent);

            // This line is reached only if every earlier step ran without throwing.
            meetActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

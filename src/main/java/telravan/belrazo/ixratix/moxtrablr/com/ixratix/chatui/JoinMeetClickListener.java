/*
 * Joins the meet described by ScheduleDetailFragment's schedule model. If that meet is already
 * live it brings the current meet forward; otherwise it posts an audit event and opens
 * MeetRedirectActivity with a join action and the session key.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class JoinMeetClickListener implements View.OnClickListener {
    public final ScheduleDetailFragment fragment;

    public JoinMeetClickListener(ScheduleDetailFragment fragment) {
        this.fragment = fragment;
    } // JoinMeetClickListener()

    @Override
    public final void onClick(View v) {
        // Without a schedule model there is nothing to join, so the click is ignored.
        if (fragment.scheduleModel == null) {
            return;
        }
        // Both checks must hold: some meet is in progress and it is the one with this model's
        // session key. A different running meet falls through to the join path.
        if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.isMeetRunning(fragment.scheduleModel.getSession_key())) {
            MeetRedirectActivity.showCurrentMeet(fragment.getContext());
        } else {
            long scheduleTime = DateAndTime.getDateLongCalendar(fragment.scheduleModel.getScheduled_starts());
            // A positive parsed scheduled start marks a scheduled call and is audited as
            // SCHEDULE_CALL_JOINED; zero or less is audited as CALL_JOINED. Both bodies carry the
            // topic, the session key and a "Call ID:" label.
            if (scheduleTime > 0) {
                AuditUtil.postLogAudit("SCHEDULE_CALL_JOINED", AuditUtil.getAuditBody(fragment.scheduleModel.getTopic(), fragment.scheduleModel.getSession_key(), "Call ID:" + fragment.scheduleModel.getSession_key(), null));
            } else {
                AuditUtil.postLogAudit("CALL_JOINED", AuditUtil.getAuditBody(fragment.scheduleModel.getTopic(), fragment.scheduleModel.getSession_key(), "Call ID:" + fragment.scheduleModel.getSession_key(), null));
            }
            // getActivity() is used without a null check here, so the fragment must be attached
            // when clicked. The redirect activity receives only the "joimeetid" action and the
            // session key.
            Context activity = fragment.getActivity();
            String sessionKey = fragment.scheduleModel.getSession_key();
            Intent intent = new Intent(activity, MeetRedirectActivity.class);
            intent.putExtra("action", "joimeetid");
            intent.putExtra("meetID", sessionKey);
            activity.startActivity(intent);
        }
    } // onClick()

} // JoinMeetClickListener

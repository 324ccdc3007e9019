/*
 * Starts the meet described by ScheduleDetailFragment's schedule model. It posts an audit event
 * and opens MeetRedirectActivity with a start action and the session key.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class StartMeetClickListener2 implements View.OnClickListener {
    public final ScheduleDetailFragment fragment;

    public StartMeetClickListener2(ScheduleDetailFragment fragment) {
        this.fragment = fragment;
    } // StartMeetClickListener2()

    @Override
    public final void onClick(View v) {
        // Without a schedule model the click does nothing.
        if (fragment.scheduleModel != null) {
            long scheduleTime = DateAndTime.getDateLongCalendar(fragment.scheduleModel.getScheduled_starts());
            // A positive parsed scheduled start marks a scheduled call, audited as
            // SCHEDULE_CALL_STARTED; zero or less is audited as CALL_STARTED, with the same topic,
            // session key and "Call ID:" body.
            if (scheduleTime > 0) {
                AuditUtil.postLogAudit("SCHEDULE_CALL_STARTED", AuditUtil.getAuditBody(fragment.scheduleModel.getTopic(), fragment.scheduleModel.getSession_key(), "Call ID:" + fragment.scheduleModel.getSession_key(), null));
            } else {
                AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(fragment.scheduleModel.getTopic(), fragment.scheduleModel.getSession_key(), "Call ID:" + fragment.scheduleModel.getSession_key(), null));
            }
            // Unlike JoinMeetClickListener, this does not check for a meet already running; the
            // redirect activity gets the "startmeetid" action. getActivity() is used without a
            // null check, so the fragment must be attached.
            Context activity = fragment.getActivity();
            String sessionKey = fragment.scheduleModel.getSession_key();
            Intent intent = new Intent(activity, MeetRedirectActivity.class);
            intent.putExtra("action", "startmeetid");
            intent.putExtra("meetID", sessionKey);
            activity.startActivity(intent);
        }
    } // onClick()

} // StartMeetClickListener2

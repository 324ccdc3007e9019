/*
 * Handles a click on a session row's meeting button. It compares the button's label with the
 * CAL_ITEM_BTN2 string, ignoring case, to pick between joining and starting. Joining either brings
 * forward the meet already running, or logs an audit event and opens MeetRedirectActivity with
 * action "join" and the meet. Starting copies the meet's members as invitees, logs an event and
 * opens the same activity with action "start".
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class JoinOrStartMeetClickListener implements View.OnClickListener {
    public final SessionViewHolder holder;
    public final Session session;

    public JoinOrStartMeetClickListener(SessionViewHolder holder, Session session) {
        this.holder = holder;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        String topic = session.meet.getTopic();
        String meetID = session.meet.getID();
        // The path is chosen from the label text. If the label equals CAL_ITEM_BTN2 the user
        // joins; any other label starts the call, so changing the label changes which path runs.
        if (holder.joinButton.getText().toString().equalsIgnoreCase(holder.owner.fragment.context.getResources().getString(R.string.CAL_ITEM_BTN2))) {
            // Both checks are needed. If a different meet is in progress, control falls through
            // and this one is joined as usual.
            if (LiveMeetManager.isMeetInProgress()) {
                if (LiveMeetManager.isMeetRunning(meetID)) {
                    MeetRedirectActivity.showCurrentMeet(holder.owner.fragment.getContext());
                    return;
                }
            }
            // A schedule start time above 0 marks a scheduled call and logs the SCHEDULE_ event. A
            // value of 0 or less logs the plain event.
            if (session.meet.getScheduleStartTime() > 0) {
                AuditUtil.postLogAudit("SCHEDULE_CALL_JOINED", AuditUtil.getAuditBody(topic, meetID, "Call ID:" + meetID, null));
            } else {
                AuditUtil.postLogAudit("CALL_JOINED", AuditUtil.getAuditBody(topic, meetID, "Call ID:" + meetID, null));
            }
            // This flag is set only on the join path, before the activity is launched.
            PreferenceManager.setIsLeaveMeet(holder.owner.fragment.context, true);
            Context activity = holder.owner.fragment.getActivity();
            Meet meet = session.meet;
            Intent intent = new Intent(activity, MeetRedirectActivity.class);
            intent.putExtra("action", "join");
            intent.putExtra("meet", meet);
            activity.startActivity(intent);
        } else {
            // The list is passed as a parcelable list extra, so each member returned by
            // getMembers() must be Parcelable for the intent to be written.
            ArrayList invitees = new ArrayList<>();
            invitees.addAll(session.meet.getMembers());
            if (session.meet.getScheduleStartTime() > 0) {
                AuditUtil.postLogAudit("SCHEDULE_CALL_STARTED", AuditUtil.getAuditBody(topic, meetID, "Call ID:" + meetID, null));
            } else {
                AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(topic, meetID, "Call ID:" + meetID, null));
            }
            Context activity = holder.owner.fragment.getActivity();
            String meetTopic = session.meet.getTopic();
            Intent intent = new Intent(activity, MeetRedirectActivity.class);
            intent.putExtra("action", "start");
            intent.putExtra("topic", meetTopic);
            // A started call is marked as having invitees and as not recorded.
            intent.putExtra("invitee", true);
            intent.putExtra("record", false);
            intent.putParcelableArrayListExtra("userList", invitees);
            activity.startActivity(intent);
        }
    }
}

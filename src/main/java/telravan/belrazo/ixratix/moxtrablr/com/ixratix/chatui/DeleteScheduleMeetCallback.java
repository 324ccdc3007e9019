/*
 * Handles the server reply to deleting a scheduled meet from ScheduleFragment. A RESPONSE_SUCCESS
 * code closes the dialog, posts a SCHEDULE_CALL_DELETED audit entry and removes the schedule from
 * the local repository. When that removal returns R0000, it also signals the row removal, deletes
 * the linked calendar event and reloads the affected date. Other replies and failures close the
 * dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ParticipantsModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.GoogleCalendarEntryUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveScheduleMeet;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteScheduleMeetCallback extends BaseApiCallback {

    public final ScheduleFragment owner;
    public final ScheduleMeetModel schedule;
    /**
     * Adapter position of the deleted row, used for the removal notifications.
     */
    public final int position;


    public DeleteScheduleMeetCallback(final ScheduleFragment owner, final ScheduleMeetModel schedule, final int position) {
        this.owner = owner;
        this.schedule = schedule;
        this.position = position;

    }

    @Override
    public final void onFailure(final Call call, final Throwable e) {
        super.onFailure(call, e);
        // Network failure only closes the dialog; local data and the list stay as they were.
        this.owner.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(final Call call, final Response removeScheduleMeet) {
        super.onResponse(call, removeScheduleMeet);
        final RemoveScheduleMeet body = (RemoveScheduleMeet) removeScheduleMeet.body();
        if(body != null) {
            // The comparison ignores case, so "response_success" also counts as success.
            if(body.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                this.owner.progressDialog.dismiss();
                AuditUtil.postLogAudit("SCHEDULE_CALL_DELETED", AuditUtil.getAuditBody(this.schedule.getTopic(), this.schedule.getSession_key(), "Call ID:" + this.schedule.getSession_key(), null));
                if (ReturnCode.R0000 == this.owner.scheduleRepository.removeSchedule(this.schedule.getSession_key())) {
                    // The calendar event id is looked up with the same session key used for the
                    // removal.
                    int eventId = owner.scheduleRepository.getCalendarId(schedule.getSession_key());
                    // Unique ids of participants and then invitees go into one list; a null or
                    // empty list adds nothing.
                    List<String> inviteterList = new ArrayList<>();
                    if (this.schedule.getParticipants() != null && this.schedule.getParticipants().size() > 0) {
                        for (ParticipantsModel p : this.schedule.getParticipants()) {
                            inviteterList.add(p.getUnique_id());
                        }
                    }
                    if (this.schedule.getInvitiesModels() != null && this.schedule.getInvitiesModels().size() > 0) {
                        for (InvitiesModel p : this.schedule.getInvitiesModels()) {
                            inviteterList.add(p.getUnique_id());
                        }
                    }
                    // Three notifications go out for the same position: a single removal, a range
                    // of one, then a full refresh.
                    this.owner.adapter.notifyItemRemoved(this.position);
                    this.owner.adapter.notifyItemRangeRemoved(this.position, 1);
                    this.owner.adapter.notifyDataSetChanged();
                    // Deletes the device calendar entry identified by eventId.
                    GoogleCalendarEntryUtility.deleteEntry(eventId, MEPAppConfig.getContext());
                    // When scheduled_starts equals the literal "00-00-0000 00:00", the date from
                    // getStarts is reloaded. Any other value is parsed and reloaded instead. In
                    // both cases loadDate gets true.
                    if (this.schedule.getScheduled_starts().equalsIgnoreCase("00-00-0000 00:00")) {
                        this.owner.loadDate(DateAndTime.getLongDate(this.schedule.getStarts()), true);
                    } else {
                        this.owner.loadDate(DateAndTime.getLongDate(this.schedule.getScheduled_starts()), true);
                    }
                }
            } else if(body.getError() != null) {
                // With a non-success code and an error object, the row removal is signalled and
                // the dialog closed. With no error object, only the dialog is closed.
                this.owner.adapter.notifyItemRemoved(this.position);
                this.owner.adapter.notifyItemRangeRemoved(this.position, 1);
                this.owner.adapter.notifyDataSetChanged();
                this.owner.progressDialog.dismiss();
            } else {
                this.owner.progressDialog.dismiss();
            }
            return;
        }
        // Retrofit gives a null body for non-2xx replies, so those land here and only close the
        // dialog.
        this.owner.progressDialog.dismiss();
    }
}

package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import android.content.Intent;
import android.net.Uri;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.player.PlayerActivity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.MeetActionListener2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ParticipantsModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

/**
 * Carries out meet actions from the schedule list through the owner's calendar fragment and starts
 * the meet screens.
 */
public final class MeetActionListener implements MeetActionListener2 {

    public final ScheduleFragment owner;


    public MeetActionListener(ScheduleFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void rejectMeet(String tpUniqueId, String binderId) {
        if (owner.calendarFragment != null) {
            if (owner.calendarFragment.progressDialog != null) {
                owner.calendarFragment.progressDialog.show();
            }
            if (owner.calendarFragment.meetRepo != null) {
                owner.calendarFragment.meetRepo.acceptMeet(tpUniqueId, new AcceptMeetCallback2(owner.calendarFragment, tpUniqueId));
            }
        }
    }

    /**
     * Declines only when the calendar fragment and its meet repo exist; the callback dismisses the
     * progress dialog on either outcome.
     */
    @Override
    public final void removeMeet(String tpUniqueId, String binderId) {
        if (owner.calendarFragment != null) {
            if (owner.calendarFragment.progressDialog != null) {
                owner.calendarFragment.progressDialog.show();
            }
            if (owner.calendarFragment.meetRepo != null) {
                owner.calendarFragment.meetRepo.declineMeet(tpUniqueId, new DeclineMeetCallback2(owner.calendarFragment, tpUniqueId));
            }
        }
    }


    @Override
    public final void refreshMeets() {
        EmptyContainerActivity.launch(owner.getContext(), null, ScheduleDetailFragment.class.getName());
    }

    @Override
    public final void openMeet(String link) {

        // Parse or playback failures are logged and otherwise ignored.
        try {
            PlayerActivity.doPlay(MEPAppConfig.getContext(), Uri.parse(link));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Button handler for the permission alert in onMeetDeleted; it only dismisses the dialog.
     */
    public static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }


    @Override
    public final void updateMeetStatus(String s, boolean b, String binder_id, boolean isCall) {
        if (b) {/* Join The Meet */

            // While a meet is live, choosing that same meet returns to it without a new audit
            // entry; any other meet is audited and joined through MeetRedirectActivity.
            if (LiveMeetManager.isMeetInProgress()) {

                if (LiveMeetManager.isMeetRunning(s)) {
                    MeetRedirectActivity.showCurrentMeet(owner.getContext());

                } else {
                    // isCall selects between the call and scheduled-call audit events; the body
                    // carries the binder ID and the meet ID.
                    if (isCall)
                        AuditUtil.postLogAudit("CALL_JOINED",
                                AuditUtil.getAuditBody(binder_id, s, "Call ID:" + s, null));
                    else
                        AuditUtil.postLogAudit("SCHEDULE_CALL_JOINED",
                                AuditUtil.getAuditBody(binder_id, s, "Call ID:" + s, null));
                    Intent intent = new Intent(owner.getActivity(), MeetRedirectActivity.class);
                    intent.putExtra("action", "joimeetid");
                    intent.putExtra("meetID", s);
                    owner.getActivity().startActivity(intent);

                }

            } else {


                if (isCall)
                    AuditUtil.postLogAudit("CALL_JOINED",
                            AuditUtil.getAuditBody(binder_id, s, "Call ID:" + s, null));
                else
                    AuditUtil.postLogAudit("SCHEDULE_CALL_JOINED",
                            AuditUtil.getAuditBody(binder_id, s, "Call ID:" + s, null));

                Intent intent = new Intent(owner.getActivity(), MeetRedirectActivity.class);
                intent.putExtra("action", "joimeetid");
                intent.putExtra("meetID", s);
                owner.getActivity().startActivity(intent);
            }


        } else {


            // Starting a meet always logs a started event and opens MeetRedirectActivity with the
            // start action.
            if (isCall)
                AuditUtil.postLogAudit("CALL_STARTED",
                        AuditUtil.getAuditBody(binder_id, s, "Call ID:" + s, null));
            else
                AuditUtil.postLogAudit("SCHEDULE_CALL_STARTED",
                        AuditUtil.getAuditBody(binder_id, s, "Call ID:" + s, null));
            Intent intent = new Intent(owner.getActivity(), MeetRedirectActivity.class);
            intent.putExtra("action", "startmeetid");
            intent.putExtra("meetID", s);
            owner.getActivity().startActivity(intent);

        }
    }

    @Override
    public final void onMeetDeleted(int pos, ScheduleMeetModel model) {

        // Without this permission only an alert is shown and the meet is neither deleted nor left.
        if (PreferenceManager.getACLFUN25(MEPAppConfig.getContext())) {   /* UserRole Permission */

            if (model.getParticipants() != null && model.getParticipants().size() > 0) {

                // The current user is matched by unique ID, ignoring case. A host deletes the meet
                // and stops this loop; a non-host leaves, but the loop goes on and the invitees
                // are still checked.
                for (ParticipantsModel participant : model.getParticipants()) {
                    if (participant.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))
                            && participant.isHost()) {
                        owner.deleteSchedule(pos, model);
                        break;
                    } else if (participant.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))
                            && !participant.isHost()) {
                        owner.declineSchedule(model.getBinder_id(), model.getSession_key());
                    }
                }

            }
            // Invitees mark hosts with "1" and non-hosts with "0"; any other value matches neither
            // branch. A host match deletes the meet and returns.
            if (model.getInvitiesModels() != null && model.getInvitiesModels().size() > 0) {
                for (InvitiesModel participant : model.getInvitiesModels()) {
                    if (participant.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))
                            && participant.getHost().equalsIgnoreCase("1")) {
                        owner.deleteSchedule(pos, model);
                        return;
                    } else if (participant.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))
                            && participant.getHost().equalsIgnoreCase("0")) {

                        owner.declineSchedule(model.getBinder_id(), model.getSession_key());
                    }
                }
            }
        } else {
            MaterialDialog alertDialog = new MaterialDialog(owner.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            alertDialog.title(null, owner.getString(R.string.BNS_DLOG_MSG2));
            alertDialog.cancelable(false);
            alertDialog.noAutoDismiss();
            alertDialog.message(null, owner.getString(R.string.CAL_DLOG_MSG3), null);
            alertDialog.positiveButton(R.string.LGN_DLOG_BTN1, null, MeetActionListener::dismissDialog);
            alertDialog.show();
        }


    }

}

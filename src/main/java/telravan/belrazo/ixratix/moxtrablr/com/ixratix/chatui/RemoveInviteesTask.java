/*
 * Runs for ScheduleDetailFragment and works through that fragment's public fields. It shows the
 * progress dialog, then on a background thread calls the remove-participant API once for each
 * declined invitee. Each removal the server confirms is recorded through
 * sessionHelper.saveMeetingSession. Back on the main thread it dismisses the dialog and checks the
 * edited form: a customer if the ACL flag requires one, a name, a start time not in the past, an
 * end not before the start, and a duration within the limit. Only after all checks pass does it
 * call updateSchedule.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.Date;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveScheduleMeetparticipantsRequest;

import retrofit2.Response;

public final class RemoveInviteesTask extends AsyncTask<Void, Void, Void> {
    public final ScheduleDetailFragment owner;

    public RemoveInviteesTask(ScheduleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog may be null, so it is checked both here and in onPostExecute.
        if (owner.progressDialog != null) {
            owner.progressDialog.show();
        }
    }


    @Override
    protected Void doInBackground(Void... params) {
        // With no declined invitees no request is made, but onPostExecute still runs the checks
        // and the update.
        if (owner.declinedInvitees == null || owner.declinedInvitees.isEmpty()) {
            return null;
        }
        owner.declinedInvitees.size();
        String sessionKey = owner.scheduleModel.getSession_key();
        // Requests go one after another. call.execute() blocks, which this background thread
        // permits.
        for (MeetInfo.InviteesBean bean: owner.declinedInvitees) {
            String userId = bean.getUnique_id();
            // Each invitee has its own try, so an exception for one invitee ends only that
            // iteration and the loop moves on.
            try {
                RemoveScheduleMeetparticipantsRequest request = new RemoveScheduleMeetparticipantsRequest();
                request.setSession_key(sessionKey);
                request.setUnique_id(userId);
                retrofit2.Call<BaseResponse> call = owner.scheduleApi.removeScheduleCallParticipants(request);
                Response<BaseResponse> response = call.execute();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A removal is recorded only when the body's code is RESPONSE_SUCCESS,
                        // ignoring case. An HTTP success carrying any other code is not recorded.
                        if (response.body().getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                            owner.sessionHelper.saveMeetingSession(sessionKey, userId);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }

        try {
            // The customer check runs only when this ACL preference is true.
            if (PreferenceManager.getACLFUN63(owner.getContext())) {
                boolean isCustomerFound = false;
                if (owner.contactsAdapter != null) {
                    for (int i = 0; i < owner.contactsAdapter.getCount(); i++) {
                        ScheduledMeetContacts contact = (ScheduledMeetContacts) owner.contactsAdapter.getItem(i);
                        // A contact counts when its role is exactly "Customer" and its invite
                        // status is not "DENIED/REMOVED". TextUtils.equals treats null as a plain
                        // non-match.
                        if (TextUtils.equals(contact.getRole_name(), "Customer") && !TextUtils.equals(contact.getStatus_invite(), "DENIED/REMOVED")) {
                            isCustomerFound = true;
                            break;
                        }
                    }
                }
                if (!isCustomerFound) {
                    // Both buttons only close the dialog. The return below stops the update either
                    // way.
                    MaterialDialog dialog = new MaterialDialog(owner.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.cancelable(false);
                    dialog.message(null, owner.getString(R.string.Please_select_one_customer), null);
                    dialog.positiveButton(R.string.cancel_call, null, dialog1 -> {
                        dialog1.dismiss();
                        return Unit.INSTANCE;
                    });
                    dialog.negativeButton(R.string.Invite, null, dialog12 -> {
                        dialog12.dismiss();
                        return Unit.INSTANCE;
                    });
                    dialog.show();
                    return;
                }
            }


            String name = owner.nameInput.getText().toString();
            String startTime = owner.startTimeText.getText().toString();
            String endTime = owner.endTimeText.getText().toString();
            if (name.isEmpty()) {
                owner.showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG4));
                return;
            }
            // The keyboard is hidden only once the name has passed its check.
            owner.inputMethodManager.hideSoftInputFromWindow(owner.nameInput.getWindowToken(), 0);
            Date start_d = DateAndTime.getScheduleDateValue(startTime);
            Date end_d = DateAndTime.getScheduleDateValue(endTime);
            // A start earlier than the current time is rejected.
            if (start_d.getTime() < System.currentTimeMillis()) {
                owner.showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG3));
                return;
            }
            // An end before the start is rejected, but an end equal to the start passes.
            if (end_d.before(start_d)) {
                owner.showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG1));
                return;
            }
            // The default limit is four hours, or 14,400,000 ms.
            long maxDuration = 4 * 60 * 60 * 1000;
            if (MEPAppConfig.getConfigDataBean() != null && MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins() != null) {
                try {
                    // The config value is in minutes. For example, "90" gives 90 * 60 * 1000 =
                    // 5,400,000 ms. A value that cannot be parsed keeps the default.
                    maxDuration = Integer.parseInt(MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins()) * 60 * 1000;
                } catch(NumberFormatException e){}
            }
            // Only a duration strictly above the limit is rejected. The message gives the limit in
            // hours to one decimal, so 5,400,000 / 3,600,000 shows as "1.5".
            if ((end_d.getTime() - start_d.getTime()) > maxDuration) {
                owner.showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.max_call_duration_can_be_only_x_hours, String.format("%.1f", (double) maxDuration / (60.0d * 60.0d * 1000.0d))));
                return;
            }
            String agenda = owner.agendaInput.getText().toString();
            // Reached only after every check above has passed.
            owner.updateSchedule(name, agenda, startTime, endTime, owner.scheduleModel.getSession_key());
        } catch(Exception e){
            // Any exception during the checks or the update is printed. The dialog has already
            // been dismissed, and nothing more happens.
            e.printStackTrace();
        }
    }

}

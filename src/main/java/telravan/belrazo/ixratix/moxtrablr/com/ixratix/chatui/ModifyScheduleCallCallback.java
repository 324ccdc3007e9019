/*
 * Handles the server reply after a scheduled call is modified from ScheduleDetailFragment, using
 * values captured when the request was built. On success it shows a toast, posts an audit entry
 * and writes a calendar entry. It then either adds unmatched employees as participants or reloads
 * the meet info, each through a further callback given this object. RESPONSE_FAIL and
 * SESSION_EXPIRE codes show a blocking warning, and a null body only dismisses the progress
 * dialog. The reply is stored on the fragment, where later steps read it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import android.app.Dialog;
import android.widget.Toast;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.GoogleCalendarEntryUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallAddParticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class ModifyScheduleCallCallback extends BaseApiCallback {
    public final ScheduleDetailFragment fragment;
    /**
     * The title, binder id, description, start, end and location of the request are kept so the
     * audit and calendar steps can use them once the reply arrives.
     */
    public final String calendarTitle;
    public final String binderId;
    public final String description;
    public final long startTime;
    public final long endTime;
    public final String location;

    public ModifyScheduleCallCallback(ScheduleDetailFragment scheduleDetailFragment, String calendarTitle, String binderId, String description, long startTime, long endTime, String location) {
        this.fragment = scheduleDetailFragment;
        this.calendarTitle = calendarTitle;
        this.binderId = binderId;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.location = location;
    }

    /**
     * Positive-button action for the warning dialog. The dialog uses noAutoDismiss, so this closes
     * it, then returns Unit for the Kotlin callback of MaterialDialog.
     */
    public static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        this.fragment.scheduleCallResponse = new ScheduleCallResponse();
        // The body replaces the fragment's stored reply and may be null, a case the check below
        // handles.
        this.fragment.scheduleCallResponse = (ScheduleCallResponse) response.body();
        ScheduleDetailFragment owner = this.fragment;
        BaseResponse baseResponse = owner.scheduleCallResponse;
        if (baseResponse != null) {
            if (baseResponse.isResponseSuccess()) {
                Toast.makeText(this.fragment.getContext(), "Meeting Modified", Toast.LENGTH_SHORT).show();
                // The binder id serves as the record id and also fills the note text; for example,
                // binder b1 gives "Call ID:b1".
                AuditUtil.postLogAudit("SCHEDULE_CALL_UPDATED", AuditUtil.getAuditBody(this.calendarTitle, this.binderId, "Call ID:" + this.binderId, null));
                // The value returned by MakeNewCalendarEntry is kept on the fragment as
                // pendingCount.
                this.fragment.pendingCount = GoogleCalendarEntryUtility.MakeNewCalendarEntry(this.fragment.getActivity().getApplicationContext(), this.calendarTitle, this.description, this.startTime, this.endTime, true, true, 1, this.location, Boolean.TRUE, this.fragment.sessionType);
                EnhancedArrayAdapter enhancedArrayAdapter = this.fragment.contactsAdapter;
                // With no contacts listed, no follow-up request is sent and the progress dialog is
                // closed here. With contacts, the dialog stays open while a follow-up request
                // runs.
                if (enhancedArrayAdapter != null && enhancedArrayAdapter.getCount() > 0) {
                    // Unmatched employee ids become one add-participants request on the schedule's
                    // session key. If there are none, the meet info is fetched again by binder id.
                    if (this.fragment.unmatchedEmployeeIds != null && this.fragment.unmatchedEmployeeIds.size() > 0) {
                        ScheduleCallAddParticipantsRequest scheduleCallAddParticipantsRequest = new ScheduleCallAddParticipantsRequest();
                        scheduleCallAddParticipantsRequest.setSession_key(this.fragment.scheduleModel.getSession_key());
                        ArrayList<ScheduleCallAddParticipantsRequest.UsersBean> arrayList = new ArrayList<>();
                        Iterator it = this.fragment.unmatchedEmployeeIds.iterator();
                        // Each id is wrapped as a UserBean inside a UsersBean to fit the request's
                        // users list; for example, ids a and b give two UsersBean entries.
                        while (it.hasNext()) {
                            String uniqueId = (String) it.next();
                            ScheduleCallAddParticipantsRequest.UserBean userBean = new ScheduleCallAddParticipantsRequest.UserBean();
                            ScheduleCallAddParticipantsRequest.UsersBean usersBean = new ScheduleCallAddParticipantsRequest.UsersBean();
                            userBean.setUnique_id(uniqueId);
                            usersBean.setUser(userBean);
                            arrayList.add(usersBean);
                        }
                        scheduleCallAddParticipantsRequest.setUsers(arrayList);
                        this.fragment.scheduleApi.addParticipantsToScheduledCall(scheduleCallAddParticipantsRequest).enqueue(new BaseResponseCallback(this));
                    } else {
                        this.fragment.scheduleApi.getMeetInfoById(this.binderId).enqueue(new MeetScheduleResponseCallback(this));
                    }
                } else if (this.fragment.progressDialog != null) {
                    this.fragment.progressDialog.dismiss();
                }
            }
            // This runs for every non-null reply, after the success branch as well, and both codes
            // are compared ignoring case.
            if (this.fragment.scheduleCallResponse.getCode().equalsIgnoreCase("RESPONSE_FAIL") || this.fragment.scheduleCallResponse.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                this.fragment.progressDialog.dismiss();
                MaterialDialog alertDialog = new MaterialDialog(this.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                alertDialog.title(null, this.fragment.getString(R.string.DLG_WARN_TXT));
                alertDialog.cancelable(false);
                // With noAutoDismiss the button press does not close the dialog, so the positive
                // action has to dismiss it.
                alertDialog.noAutoDismiss();
                alertDialog.message(null, this.fragment.getString(R.string.GEN_MESG_CNT), null);
                alertDialog.positiveButton(R.string.GEN_MESG_BTN, null, ModifyScheduleCallCallback::dismissDialog);
                alertDialog.show();
                return;
            }
            return;
        }
        // A null body only closes the progress dialog; the user sees no message.
        Dialog dialog = owner.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

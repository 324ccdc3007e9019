/*
 * Handles a server reply about one contact of a scheduled meet shown by ScheduleDetailFragment. A
 * body coded RESPONSE_SUCCESS records the meet id and unique id in the session helper, shows
 * progress and re-requests the meet's info, which MeetInfoCallback receives. RESPONSE_FAIL or
 * SESSION_EXPIRE shows a warning dialog, and any other code changes nothing. A successful reply
 * with no body removes the contact locally instead. The fragment's fields are read and changed
 * directly.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public final class ParticipantRemoveCallback extends BaseApiCallback {
    /**
     * These fields identify what this reply concerns. meetId and uniqueId go to the session
     * helper, while contact and uniqueId are what a successful reply without a body removes.
     */
    public final ScheduledMeetContacts contact;
    public final String meetId;
    public final ScheduleDetailFragment owner;
    public final String uniqueId;

    public ParticipantRemoveCallback(ScheduleDetailFragment ownerIn, String meetIdIn, String uniqueIdIn, ScheduledMeetContacts contactIn) {
        owner = ownerIn;
        meetId = meetIdIn;
        uniqueId = uniqueIdIn;
        contact = contactIn;
    }

    /**
     * Closes the builder's dialog and returns Unit, so it can serve as a function-style
     * callback.
     */
    public static Unit dismissDialog(MaterialDialog alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MaterialDialog alertDialogBuilder;
        super.onResponse(call, response);
        BaseResponse response1 = (BaseResponse) response.body();
        if (response1 != null) {
            // Codes are compared ignoring case, so "response_success" also matches.
            if (response1.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                owner.sessionHelper.saveMeetingSession(meetId, uniqueId);
                owner.progressDialog.show();
                ScheduleMeetModel scheduleMeetModel = owner.scheduleModel;
                if (scheduleMeetModel != null) {
                    // The meet info is requested only when the fragment has a schedule model. The
                    // progress dialog is shown either way.
                    owner.scheduleApi.getMeetInfoByMeetId(scheduleMeetModel.getSession_key()).enqueue(new MeetInfoCallback(owner, false));
                }
            } else if (response1.getCode().equalsIgnoreCase("RESPONSE_FAIL") || response1.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                alertDialogBuilder = new MaterialDialog(owner.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                alertDialogBuilder.title(null, owner.getString(R.string.DLG_WARN_TXT));
                alertDialogBuilder.cancelable(false);
                // noAutoDismiss keeps the dialog open after a button press, so the positive button
                // closes it through dismissDialog. cancelable(false) means back presses and
                // outside taps do not close it.
                alertDialogBuilder.noAutoDismiss();
                alertDialogBuilder.message(null, owner.getString(R.string.GEN_MESG_CNT), null);
                alertDialogBuilder.positiveButton(R.string.GEN_MESG_BTN, null, ParticipantRemoveCallback::dismissDialog);
                alertDialogBuilder.show();
            }
        } else if (response.isSuccessful()) {
            // With a successful status but no body, the contact leaves the adapter and its id
            // leaves both id lists. Each of these steps is skipped when its target is null.
            EnhancedArrayAdapter<ScheduledMeetContacts> enhancedArrayAdapter = owner.contactsAdapter;
            if (enhancedArrayAdapter != null) {
                enhancedArrayAdapter.remove(contact);
            }
            if (owner.unmatchedEmployeeIds != null && owner.unmatchedEmployeeIds.contains(uniqueId)) {
                owner.unmatchedEmployeeIds.remove(uniqueId);
            }
            if (owner.selectedContacts != null && owner.selectedContacts.contains(uniqueId)) {
                owner.selectedContacts.remove(uniqueId);
            }

        }
    }


}

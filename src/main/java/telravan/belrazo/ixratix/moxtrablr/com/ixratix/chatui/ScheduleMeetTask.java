/*
 * Saves a scheduled meet through the fragment's contactHelper store on a background thread,
 * showing the progress dialog meanwhile. On the main thread a successful save logs a
 * SCHEDULE_CALL_CREATED audit event with every invitee id and shows a toast. After that it leaves
 * the screen whatever the outcome and dismisses the dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.AsyncTask;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

public final class ScheduleMeetTask extends AsyncTask<Void, Void, Integer> {
    public final ScheduleMeetInfo meetInfo;
    public final ScheduleMeetFragment2 fragment;

    public ScheduleMeetTask(ScheduleMeetFragment2 fragment, ScheduleMeetInfo meetInfo) {
        this.fragment = fragment;
        this.meetInfo = meetInfo;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            // The fragment's counter is passed straight through with the meet data. Any exception
            // ends the task with null.
            fragment.contactHelper.store.replaceScheduleMeet(meetInfo.getData(), fragment.counter, true);
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
        // R0000 is returned only when the save completes; a failed save returns null, so
        // onPostExecute skips the success branch.
        return ReturnCode.R0000;
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        if (returnCode != null && returnCode == ReturnCode.R0000) {
            List<String> scheduledMeetInvitee = new ArrayList<>();
            // Every adapter item is cast to EmployeeModel, and its unique id becomes an invitee in
            // the audit body.
            for (int i = 0; i < fragment.contactAdapter.getCount(); i++) {
                scheduledMeetInvitee.add(((EmployeeModel) fragment.contactAdapter.getItem(i)).getUnique_id());
            }
            // The audit event needs the meet data for its topic and session key, so it is skipped
            // when the data is null.
            if(meetInfo.getData() != null) {
                AuditUtil.postLogAudit("SCHEDULE_CALL_CREATED", AuditUtil.getAuditBody(meetInfo.getData().getTopic(),meetInfo.getData().getSession_key(),"Call ID:" + meetInfo.getData().getSession_key(), scheduledMeetInvitee));
            }
            Toast.makeText(fragment.getContext(),  "Meeting Scheduled", Toast.LENGTH_SHORT).show();
        }
        // This runs for both success and failure. With more than one back-stack entry the top one
        // is popped; with one or none, for example a count of 1, the activity is finished.
        FragmentManager mgr = fragment.getFragmentManager();
        if (mgr.getBackStackEntryCount() > 1) {
            mgr.popBackStack();
        } else {
            fragment.getActivity().finish();
        }
        // The dialog shown in onPreExecute is dismissed only after navigation.
        fragment.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressDialog.show();
    }

    @Override
    protected void onCancelled() {

    }

}

/*
 * Acts on the option chosen in a participant's dialog on the schedule detail screen. The adapter's
 * id for the chosen row picks the action: 1101 opens the employee's contact profile, 1102 removes
 * the employee from the scheduled call, and any other id does nothing. Removal is refused with a
 * toast when the status is SESSION_ENDED or when DateAndTime.canModifyTheMeet rejects the time
 * window being checked.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class ScheduleDialogClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final ScheduledMeetContacts contacts;
    public final ScheduleDetailFragment fragment;
    public final EmployeeModel employee;

    public ScheduleDialogClickListener(ScheduleDetailFragment scheduleDetailFragment, ArrayAdapter arrayAdapter, ScheduledMeetContacts scheduledMeetContacts, EmployeeModel employeeModel) {
        this.fragment = scheduleDetailFragment;
        this.adapter = arrayAdapter;
        this.contacts = scheduledMeetContacts;
        this.employee = employeeModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The branch below is chosen by the adapter's id for the clicked row, cast to int.
        int itemId = (int) this.adapter.getItemId(which);
        if (itemId != 1101) {
            if (itemId != 1102) {
                return;
            }
            // Ended sessions cannot be changed.
            if (this.fragment.status.equalsIgnoreCase("SESSION_ENDED")) {
                Toast.makeText(MEPAppConfig.getContext(), MEPAppConfig.getContext().getResources().getString(R.string.USC_DLOG_MSG), Toast.LENGTH_LONG).show();
            } else if (this.fragment.scheduleModel.getScheduled_starts().equalsIgnoreCase("00-00-0000 00:00")) {
                if (!DateAndTime.canModifyTheMeet(this.fragment.scheduleModel.getStarts(), this.fragment.scheduleModel.getEnds())) {
                    Toast.makeText(MEPAppConfig.getContext(), MEPAppConfig.getContext().getResources().getString(R.string.USC_DLOG_MSG), Toast.LENGTH_LONG).show();
                    return;
                }
                ScheduleDetailFragment detailFragment = this.fragment;
                // Removal is given the contacts, the schedule's session key and the employee's
                // unique id.
                detailFragment.removeParticipant(this.contacts, detailFragment.scheduleModel.getSession_key(), this.employee.getUnique_id());
            } else if (this.fragment.scheduleModel.getStarts().equalsIgnoreCase("00-00-0000 00:00")) {
                if (!DateAndTime.canModifyTheMeet(this.fragment.scheduleModel.getScheduled_starts(), this.fragment.scheduleModel.getScheduled_ends())) {
                    Toast.makeText(MEPAppConfig.getContext(), MEPAppConfig.getContext().getResources().getString(R.string.USC_DLOG_MSG), Toast.LENGTH_LONG).show();
                    return;
                }
                ScheduleDetailFragment detailFragment = this.fragment;
                detailFragment.removeParticipant(this.contacts, detailFragment.scheduleModel.getSession_key(), this.employee.getUnique_id());
            }
        } else {
            // The profile opens in MEPEmptyFragmentActivity, which receives the view to show and
            // the employee's unique id as extras.
            Intent intent = new Intent(this.fragment.getActivity(), MEPEmptyFragmentActivity.class);
            intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
            intent.putExtra("uniqueid", this.employee.getUnique_id());
            this.fragment.startActivity(intent);
        }
    }
}

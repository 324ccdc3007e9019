/*
 * Handles a choice in an options dialog for one employee shown in ScheduleMeetFragment2. The
 * chosen item's id either opens that employee's profile screen or removes the employee from the
 * fragment's contact adapter.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final EmployeeModel employee;
    public final ScheduleMeetFragment2 fragment;

    public DialogOptionListener(ScheduleMeetFragment2 fragment, ArrayAdapter adapter, EmployeeModel employee) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.employee = employee;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The action depends on the adapter's item id, not the row position; any id other than the
        // two cases does nothing.
        switch ((int) adapter.getItemId(which)){
            case 1101:
                // The profile is opened in MEPEmptyFragmentActivity, which is passed the view
                // constant and the employee's unique id as extras.
                Intent intent = new Intent(fragment.getActivity(), MEPEmptyFragmentActivity.class);
                intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
                intent.putExtra("uniqueid", employee.getUnique_id());
                fragment.startActivity(intent);
                break;
            case 1102:

                // If the fragment has no contact adapter yet, the removal is skipped.
                if(fragment.contactAdapter!=null) {
                    fragment.contactAdapter.remove(employee);
                }

                break;
        }

    }

}

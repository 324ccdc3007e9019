/*
 * Shows an action dialog for a contact on the schedule detail screen. showContactMenu looks up the
 * contact's employee record through the fragment's employee provider. It builds the menu actions
 * from a permission preference and the fragment's host and edit state. It then hands the selection
 * to a ScheduleDialogClickListener, together with the adapter, contact and employee.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.ui.util.AndroidUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;

public final class ContactActionListener {

    public final ScheduleDetailFragment fragment;


    public ContactActionListener(ScheduleDetailFragment fragment) {

       this.fragment = fragment;
    }

    public final void showContactMenu(ScheduledMeetContacts sessionInitUser, boolean isCurrentUser) {

        // Nothing is shown for contacts that are not clickable, or whose employee record is
        // missing or has an empty unique id.
        if (sessionInitUser.isClickable()) {
            String id = sessionInitUser.getUnique_id();
            EmployeeModel employeeModel = fragment.employeeProvider.loadEmployee(id);
            if (employeeModel != null && !TextUtils.isEmpty(employeeModel.getUnique_id())) {
                SparseIntArray actions = new SparseIntArray();
                // The profile entry is always offered. The extra 1102 entry appears only when the
                // preference is true, the fragment is the host, the contact is not the current
                // user and the fragment is editable.
                if (!PreferenceManager.getACLFUN24(MEPAppConfig.getContext())) {
                    actions.put(1101, R.string.profile);

                } else {
                    if (fragment.isHost) {
                        if (!isCurrentUser && fragment.editable) {
                            actions.put(1102, R.string.BNS_DLOG_ITM3);
                            actions.put(1101, R.string.profile);
                        } else {
                            actions.put(1101, R.string.profile);
                        }
                    } else {
                        actions.put(1101, R.string.profile);
                    }
                }


                AlertDialog.Builder UserDialog = new AlertDialog.Builder(fragment.getActivity(), R.style.MXAlertDialog);

                final ArrayAdapter<String> adapter = AndroidUtils.createArrayAdapter(fragment.getActivity(), actions);
                UserDialog.setAdapter(adapter, new ScheduleDialogClickListener(fragment, adapter, sessionInitUser, employeeModel));
                UserDialog.show();
            }
        }

    }
}

/*
 * A click handler in ScheduleMeetFragment2 that opens the contact picker pre-filled with the
 * contacts already chosen. It hides the keyboard, collects the unique id of every non-null entry
 * in contactAdapter, and notes whether any entry has the Customer role. It then decides whether
 * the picker may offer customers and starts the picker for a result.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;

public final class ContactPickerClickListener implements View.OnClickListener {
    public final ScheduleMeetFragment2 owner;

    public ContactPickerClickListener(ScheduleMeetFragment2 scheduleMeetFragment2) {
        this.owner = scheduleMeetFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScheduleMeetFragment2 scheduleMeetFragment2 = this.owner;
        // The agenda field may not exist, so the keyboard is hidden only when it does.
        if (scheduleMeetFragment2.agendaInput != null) {
            scheduleMeetFragment2.inputMethodManager.hideSoftInputFromWindow(scheduleMeetFragment2.agendaInput.getWindowToken(), 0);
        }
        ArrayList arrayList = new ArrayList();
        boolean hasCustomer = false;
        int i = 0;
        while (true) {
            if (i >= this.owner.contactAdapter.getCount()) {
                break;
            }
            // Null adapter items are skipped, so they add no id and do not affect the customer
            // check.
            EmployeeModel employeeModel = (EmployeeModel) this.owner.contactAdapter.getItem(i);
            if (employeeModel != null) {
                arrayList.add(((EmployeeModel) this.owner.contactAdapter.getItem(i)).getUnique_id());
                // The role comparison ignores case, so "customer" or "CUSTOMER" also counts.
                if ("Customer".equalsIgnoreCase(employeeModel.getRole_name())) {
                    hasCustomer = true;
                }
            }
            i++;
        }
        boolean isCustomer = MyProfileUtil.isCustomer();
        boolean customerBlocked = true;
        // Customers may be added only when the current user is not a customer and either no
        // selected contact is a customer or the flag keyed "ACL-FUN-64" is on. For example, a
        // non-customer user with a customer already selected and the flag off gets canAddCustomer
        // false. A customer user always gets false.
        if (!isCustomer && (!hasCustomer || PreferenceManager.getACLFUNConfig(this.owner.getActivity(), "ACL-FUN-64"))) {
            customerBlocked = false;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selectedIds", new ArrayList(arrayList));
        bundle.putBoolean("isUpdate", true);
        // canAddCustomer is the negation of customerBlocked, which starts as true and is cleared
        // only by the condition above.
        bundle.putBoolean("canAddCustomer", !customerBlocked);
        // The result comes back with REQUESTR_SELECT_CONTACT.
        MepNavigator.navigatorToActivityForResult(this.owner, bundle, MepNavigator.SELECT_CONTACTS, MepNavigator.REQUESTR_SELECT_CONTACT);
    }
}

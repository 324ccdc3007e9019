/*
 * Opens the contact picker for a scheduled meet when tapped. It first hides the keyboard if the
 * agenda field exists. It then checks the fragment's contacts adapter for an active Customer entry
 * and combines that with the current user's role and the ACL-FUN-64 setting. Finally it passes
 * copies of the selected ids and a canAddCustomer flag to the picker, whose result returns to the
 * fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;

public final class AddContactClickListener implements View.OnClickListener {
    public final ScheduleDetailFragment fragment;

    public AddContactClickListener(ScheduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onClick(View view) {
        if (this.fragment.agendaInput != null) {
            InputMethodManager im = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(this.fragment.agendaInput.getWindowToken(), 0);
        }

        boolean isCustomer = false;
        if (this.fragment.contactsAdapter != null) {
            boolean b = false;
            int i = 0;

            // The loop never breaks, so b ends true if any entry matches, and an empty adapter
            // leaves it false. Each item is cast to ScheduledMeetContacts, so an item of another
            // type throws ClassCastException.
            for(int count = this.fragment.contactsAdapter.getCount(); i < count; ++i) {
                Object item = this.fragment.contactsAdapter.getItem(i);
                ScheduledMeetContacts contacts = (ScheduledMeetContacts)item;
                if (TextUtils.equals(contacts.getRole_name(), "Customer") &&
                        !TextUtils.equals(contacts.getStatus_invite(), "DENIED/REMOVED")) {
                    b = true;
                }
            }

            isCustomer = b;
        }
        boolean isCustomerClient = false;
        // canAddCustomer is false when the user is a customer, or when an active customer is
        // already invited and ACL-FUN-64 is off. Example: an agent with one Customer invite whose
        // status is not "DENIED/REMOVED", and ACL-FUN-64 false, gets canAddCustomer false.
        if (MyProfileUtil.isCustomer()) {
            isCustomerClient = true;
        } else if (isCustomer && !PreferenceManager.getACLFUNConfig(this.fragment.getActivity(), "ACL-FUN-64")) {
            isCustomerClient = true;
        }
        Bundle bd = new Bundle();
        // The new ArrayList copies selectedContacts, so the bundle does not hold the fragment's
        // own collection.
        bd.putStringArrayList("selectedIds", new ArrayList<String>(this.fragment.selectedContacts));
        bd.putBoolean("isUpdate", true);
        bd.putBoolean("canAddCustomer", !isCustomerClient);
        // The result returns to the fragment under REQUESTR_SELECT_CONTACT.
        MepNavigator.navigatorToActivityForResult(this.fragment, bd, MepNavigator.SELECT_CONTACTS, MepNavigator.REQUESTR_SELECT_CONTACT);
    }
}

/*
 * Hides the keyboard from the name field, then opens the contact picker for a new meet in
 * MeetCreateFragment. The people already in the fragment's adapter are sent as preselected ids.
 * Whether customers may be added depends on whether one of them is a customer.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class SelectParticipantsClickListener implements View.OnClickListener {
    public final MeetCreateFragment fragment;

    public SelectParticipantsClickListener(MeetCreateFragment meetDetailFragment) {
        this.fragment = meetDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.fragment.nameInput;
        // Hiding the keyboard needs the field's window token, so this step is skipped when there
        // is no name field.
        if (editText != null) {
            ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        boolean customer = false;
        if (this.fragment.peopleAdapter != null) {
            int index = 0;
            while (index < this.fragment.peopleAdapter.getCount()) {
                // The index is advanced before the null check, so null rows are skipped without
                // stalling the loop.
                BinderPeople binderPeople = (BinderPeople) this.fragment.peopleAdapter.getItem(index);
                index++;
                if (binderPeople != null) {
                    arrayList.add(binderPeople.getUniqueID());
                    // The loop does not stop at the first customer, since every row's id is still
                    // needed.
                    if ("Customer".equalsIgnoreCase(binderPeople.getRole())) {
                        customer = true;
                    }
                }
            }
        }
        // For example, with no customer this is true; with any customer it follows the ACL-FUN-64
        // config read through the activity.
        boolean canAddCustomer = !customer || PreferenceManager.getACLFUNConfig(this.fragment.getActivity(), "ACL-FUN-64");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selectedIds", arrayList);
        bundle.putBoolean("isAvailable", true);
        bundle.putBoolean("canAddCustomer", canAddCustomer);
        MepNavigator.navigatorToActivityForResult(this.fragment, bundle, MepNavigator.SELECT_CONTACTS, MepNavigator.REQUESTR_SELECT_CONTACT);
    }
}

/*
 * Opens the contact picker to update a binder's members from BinderMembersFragment. It sends the
 * current members' unique ids as preselected, the fragment's chat under binderid, and whether
 * customers may be added. Any exception while building the request is only logged, and the picker
 * is then not opened.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class SelectContactsClickListener implements View.OnClickListener {
    public final BinderMembersFragment fragment;

    public SelectContactsClickListener(BinderMembersFragment binderMembersFragment) {
        this.fragment = binderMembersFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            boolean customer = false;
            Iterator it = this.fragment.members.iterator();
            while (it.hasNext()) {
                BinderPeople next = (BinderPeople) it.next();
                // After the first customer is found the role test is skipped, but every member's
                // id is still collected.
                if (!customer && next.getRole().equalsIgnoreCase("Customer")) {
                    customer = true;
                }
                arrayList.add(next.getUniqueID());
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("selectedIds", arrayList);
            bundle.putParcelable("binderid", this.fragment.chat);
            bundle.putBoolean("isBinder", true);
            bundle.putBoolean("isUpdate", true);
            // This is true when no member is a customer; once any member is a customer, it follows
            // the ACLFUN62 preference.
            bundle.putBoolean("canAddCustomer", !customer || PreferenceManager.getACLFUN62(this.fragment.getContext()));
            MepNavigator.navigatorToActivityForResult(this.fragment, bundle, MepNavigator.SELECT_CONTACTS, MepNavigator.REQUESTR_SELECT_CONTACT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

/**
 * Customer-contact variant of the list. Its feature switches come from PreferenceManager flags.
 */
public class ContactPickerFragment2 extends ContactListFragment {

    /**
     * @return Returns instance of the fragment with the given arguments
     */
    public static ContactPickerFragment2 newInstance(boolean isSelectContact, ArrayList<String> selectIds, ContactSelectListener params,
                                                     boolean mNeedAvailable, boolean isBinder, boolean isUpdate) {
        Bundle args = new Bundle();
        args.putBoolean("isSelectContact", isSelectContact);
        args.putStringArrayList("selectIds", selectIds);
        args.putBoolean("mNeedAvailable", mNeedAvailable);
        args.putBoolean("isBinder", isBinder);
        args.putBoolean("isUpdate", isUpdate);

        ContactPickerFragment2 fragment = new ContactPickerFragment2();
        fragment.params = params;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean isSelectable() {
        return PreferenceManager.getACLFUN20(getContext());
    }

    @Override
    public final boolean isMultiSelect() {
        return PreferenceManager.getACLFUN19(getContext());
    }

    @Override
    public final boolean isOnboardFilter() {
        return !PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-64");
    }

    @Override
    public final boolean isConnectedFilter() {
        return !PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-62");
    }

    @Override
    public final boolean isAvailableFilter() {
        return PreferenceManager.getACLFUN21(getContext());
    }

    /**
     * @param selectedContact selected contact
     * @param showProgress    whether to show progress or hide
     */
    @Override
    public final void onFilterChanged(String selectedContact, boolean showProgress) {
        if (presenter != null) {
            // selectedContact is not used. needAvailable reaches LoadEmployeesTask as its
            // customerMode flag.
            presenter.loadEmployeeList(showProgress, needAvailable);
        }
    }

    /**
     * @param filterString  filter text
     * @param roleName      selected role name (not used here, all roles are shown)
     * @param selectedIds   selected employee unique ids
     * @param filterOptions filter options added
     */
    @Override
    public final void onContactSelected(String filterString, String roleName, List<String> selectedIds, Bundle filterOptions) {
        if (presenter != null) {
            // Filtering always runs in customer mode with role "All", so the role argument never
            // narrows results. needAvailable becomes activeOnly, which is used only when the
            // cached list is empty.
            presenter.filterEmployees(contacts, filterString,
                    true, needAvailable, "All", selectedIds, filterOptions);
        }
    }
}

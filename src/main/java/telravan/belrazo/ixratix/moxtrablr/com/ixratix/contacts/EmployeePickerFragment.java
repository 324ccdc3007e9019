package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

/**
 * Shows employees in contacts fragment when ever an activity or fragment adds this fragment
 */

public class EmployeePickerFragment extends ContactListFragment {

    /**
     * @return Returns instance of employee fragment to present employee list
     */
    public static EmployeePickerFragment newInstance(boolean isSelectContact, ArrayList<String> selectIds, ContactSelectListener params,
                                                     boolean mNeedAvailable, boolean isBinder, boolean isUpdate) {
        Bundle args = new Bundle();
        args.putBoolean("isSelectContact", isSelectContact);
        args.putStringArrayList("selectIds", selectIds);
        args.putBoolean("mNeedAvailable", mNeedAvailable);
        args.putBoolean("isBinder", isBinder);
        args.putBoolean("isUpdate", isUpdate);

        EmployeePickerFragment fragment = new EmployeePickerFragment();
        // The listener lives in a field, not in the arguments bundle. Only the values put into
        // args are kept in the fragment's arguments.
        fragment.params = params;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean isSelectable() {
        return PreferenceManager.getACLFUN16(getContext());
    }

    @Override
    public final boolean isMultiSelect() {
        return PreferenceManager.getACLFUN15(getContext());
    }

    @Override
    public final boolean isOnboardFilter() {
        return false;
    }

    @Override
    public final boolean isConnectedFilter() {
        return false;
    }

    @Override
    public final boolean isAvailableFilter() {
        return PreferenceManager.getACLFUN17(getContext());
    }

    /**
     * @param selectedContact selected contact
     * @param showProgress    whether to show progress or hide
     */
    @Override
    public final void onFilterChanged(String selectedContact, boolean showProgress) {
        if (presenter != null) {
            // Reloads through EmployeeLoadTask rather than LoadEmployeesTask. selectedContact is
            // not used.
            presenter.loadContactList(showProgress, needAvailable);
        }
    }

    /**
     * @param filterString  filter text
     * @param roleName      selected role name from the drop down
     * @param selectedIds   selected employee unique ids
     * @param filterOptions filter options added
     */
    @Override
    public final void onContactSelected(String filterString, String roleName, List<String> selectedIds, Bundle filterOptions) {
        // The lock covers only starting the task. The filtering itself runs later on the AsyncTask
        // thread.
        synchronized (this) {
            if (presenter != null) {
                // Internal mode, so the role filter applies unless roleName is "All". Passing null
                // ids skips the id filter entirely, so the selectedIds argument has no effect
                // here.
                presenter.filterEmployees(contacts, filterString,
                        false, needAvailable, roleName, null, filterOptions);
            }
        }
    }
}

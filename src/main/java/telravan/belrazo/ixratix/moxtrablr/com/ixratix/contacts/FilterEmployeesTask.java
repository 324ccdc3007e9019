/*
 * Narrows an employee list on a background thread and hands the result to the attached fragment.
 * It starts from a copy of the cached list, or reloads from the repository when that list is null
 * or empty. It then applies these steps in order: a role filter (non-customer mode only), a
 * whitelist of selected ids, onboard, connected and token filters taken from the bundle, and a
 * case-insensitive name search. The result goes to ContactListFragment.showContactList along with
 * customerMode.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import app.text.TextMatcher;

public final class FilterEmployeesTask extends AsyncTask<Void, Void, List<EmployeeModel>> {
    public final EmployeePresenter presenter;
    public final String searchText;
    public final String roleName;
    public final Bundle filterOptions;
    public final List<String> selectedIds;
    public final boolean customerMode;
    public final boolean activeOnly;
    public final List<EmployeeModel> cachedList;

    public FilterEmployeesTask(EmployeePresenter presenter, List<EmployeeModel> cachedList, boolean customerMode,
                               boolean activeOnly, String roleName, List<String> selectedIds, Bundle filterOptions, String searchText) {
        this.presenter = presenter;
        this.cachedList = cachedList;
        this.customerMode = customerMode;
        this.activeOnly = activeOnly;
        this.roleName = roleName;
        this.selectedIds = selectedIds;
        this.filterOptions = filterOptions;
        this.searchText = searchText;
    }

    @Override
    public List<EmployeeModel> doInBackground(Void... voids) {
        // The cast requires an ArrayList. The clone is shallow: removals leave the caller's list
        // intact, but the EmployeeModel objects are shared.
        List<EmployeeModel> employeelist = this.cachedList == null ? null
                : (List<EmployeeModel>) ((ArrayList<EmployeeModel>) this.cachedList).clone();
        if (employeelist == null || employeelist.size() == 0) {
            if (this.customerMode) {
                // activeOnly becomes the argument 1 or 0.
                employeelist = presenter.repository.loadEmployees(activeOnly ? 1 : 0);
            } else {
                try {
                    // This refreshes the repository's employees field. If the query throws, the
                    // field keeps its previous contents, and those are used below.
                    presenter.repository.employees = presenter.repository.employeeQuery.getEmployees(activeOnly ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                employeelist = presenter.repository.employees;
            }
            // Exclusions apply only when a non-null but empty cache was passed and the presenter
            // has selected ids.
            if (this.cachedList != null && presenter.selectedIds != null && presenter.selectedIds.size() > 0) {
                employeelist = presenter.applyExclusions(employeelist);
            }
        }

        if (!customerMode) {
            // "All" turns off role filtering. Any other value needs a non-null roleName and
            // non-null role names on the models.
            if (!roleName.equals("All")) {
                Iterator<EmployeeModel> itr2 = employeelist.iterator();
                while (itr2.hasNext()) {
                    EmployeeModel employeeModel = itr2.next();
                    if (!employeeModel.getRole_name().equals(roleName)) {
                        itr2.remove();
                    }
                }
            }
        }
        // This is the task's own selectedIds, not the presenter's. Null means no restriction. An
        // empty list returns an empty result at once and skips every later filter. Otherwise only
        // employees whose unique id matches an entry through
        // TextMatcher.CASE_SENSITIVE.contentEquals are kept.
        if (selectedIds != null) {
            if (selectedIds.isEmpty()) {
                return new ArrayList<>();
            } else {
                Iterator<EmployeeModel> iterator = employeelist.iterator();
                while (iterator.hasNext()) {
                    EmployeeModel employeeModel = iterator.next();
                    boolean isFound = false;
                    for (String selectedId : selectedIds) {
                        if (TextMatcher.CASE_SENSITIVE.contentEquals(employeeModel.getUnique_id(), selectedId)) {
                            isFound = true;
                        }
                    }
                    if (!isFound) {
                        iterator.remove();
                    }
                }
            }
        }
        if (filterOptions != null) {
            String onboard_status = null;
            // The onboard key is chosen by mode. A stored true becomes "Y" and false becomes "N",
            // and employees whose onboard value differs are removed. When the key for the current
            // mode is absent, no onboard filtering happens.
            if (filterOptions.containsKey("extra_filter_onboard_option_customer") && customerMode) {
                onboard_status = filterOptions.getBoolean("extra_filter_onboard_option_customer") ? "Y" : "N";
            } else if (filterOptions.containsKey("extra_filter_onboard_option_internal") && !customerMode) {
                onboard_status = filterOptions.getBoolean("extra_filter_onboard_option_internal") ? "Y" : "N";
            }
            if (onboard_status != null) {
                Iterator<EmployeeModel> itr2 = employeelist.iterator();
                while (itr2.hasNext()) {
                    EmployeeModel model = itr2.next();
                    if (!TextMatcher.CASE_SENSITIVE.contentEquals(model.getBelrazo_on_boarded(), onboard_status)) {
                        itr2.remove();
                    }
                }
            }
            // This key is read in both modes. Employees are kept only if their is_connected value
            // matches the stored string.
            String isconnected = filterOptions.getString("extra_filter_connected_option_customer");
            if (isconnected != null) {
                Iterator<EmployeeModel> iterator = employeelist.iterator();
                while (iterator.hasNext()) {
                    EmployeeModel empModel = iterator.next();
                    if (!TextMatcher.CASE_SENSITIVE.contentEquals(empModel.getIs_connected(), isconnected)) {
                        iterator.remove();
                    }
                }
            }

            // The default is true, so whenever a bundle is given, employees without a generated
            // token are dropped unless the key is explicitly false. Null entries are kept.
            boolean isTokenGenerated = filterOptions.getBoolean("extra_filter_show_token_generated_only", true);
            if (isTokenGenerated) {
                Iterator<EmployeeModel> iterator = employeelist.iterator();
                while (iterator.hasNext()) {
                    EmployeeModel empModel = iterator.next();
                    if (empModel != null) {
                        if (!empModel.getIsTokenGenerated()) {
                            iterator.remove();
                        }
                    }
                }
            }

        }

        // The search matches within "first last" in lower case. For example, "Ann" "Lee" becomes
        // "ann lee", which the search "n l" matches. A null last name falls back to the first name
        // alone.
        if (!TextUtils.isEmpty(searchText)) {
            List<EmployeeModel> returnlist = new ArrayList<>();
            try {
                for (EmployeeModel employeeModel : employeelist) {
                    if (employeeModel.getLast_name() != null) {
                        String name = employeeModel.getFirst_name().toLowerCase() + " " + employeeModel.
                                getLast_name().toLowerCase();
                        if (name.contains(searchText.toLowerCase()))
                            returnlist.add(employeeModel);
                    } else if (employeeModel.getFirst_name().toLowerCase().contains(searchText.toLowerCase())) {
                        returnlist.add(employeeModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnlist;
        }
        return employeelist;
    }

    @Override
    public void onPostExecute(List<EmployeeModel> employeeModels) {
        super.onPostExecute(employeeModels);
        // If the view is gone the result is dropped. The cast assumes a ContactListFragment.
        if (presenter.view != null) {
            ((ContactListFragment) presenter.view).showContactList(employeeModels, customerMode);
        }
    }
}

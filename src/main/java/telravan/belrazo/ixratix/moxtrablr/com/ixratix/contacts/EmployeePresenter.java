/*
 * Holds the state shared by the contact list screens and their background tasks: the attached
 * view, the repository, and the lists of selected and excluded ids. Each load or filter call
 * starts a new AsyncTask that holds this presenter. The task reads repository while it runs and
 * view when it finishes, and it delivers results only if view is still non-null. initialize must
 * run before any load or filter call, because the tasks dereference repository. onViewCreate and
 * onViewDestroy attach and clear the view.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.Bundle;

import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

public final class EmployeePresenter implements MvpPresenter<ContactListView, Void> {
    /**
     * Id suffixes to mark as selected. While it is null, applyExclusions returns its input
     * untouched, even if excludedIds has entries.
     */
    public ArrayList selectedIds;
    public ContactListView view;
    public EmployeeRepository repository;

    public MEPApiInterface apiInterface;
    /**
     * Id suffixes whose employees are removed from loaded lists. The list object is never
     * replaced; only its contents change.
     */
    public final ArrayList excludedIds = new ArrayList();

    public final void loadEmployeeList(boolean needSelect, boolean needAvailable) {
        // needSelect becomes the task's showProgress and needAvailable becomes its customerMode.
        // The three null varargs are ignored by doInBackground.
        new LoadEmployeesTask(this, needSelect, needAvailable).execute(new Void[]{(Void) null, (Void) null, (Void) null});
    }

    /**
     * Removes employees matching an excluded id and marks those matching a selected id.
     * Ids are matched as suffixes of the employee's unique id.
     */
    public final List applyExclusions(List employeeModels) {
        if (selectedIds != null) {
            ArrayList tempList = new ArrayList();
            // Removes matching employees from the list passed in, so that list must be mutable.
            // Matching is by suffix: an employee whose unique id is "x_42" is removed by the
            // excluded id "42".
            if (excludedIds.size() > 0) {
                Iterator query = employeeModels.iterator();
                while (query.hasNext()) {
                    EmployeeModel employeeModel = (EmployeeModel) query.next();
                    Iterator iter = excludedIds.iterator();
                    while (iter.hasNext()) {
                        if (employeeModel.getUnique_id().endsWith((String) iter.next())) {
                            query.remove();
                            break;
                        }
                    }
                }
                // Builds the selected-minus-excluded list and then appends the excluded ids back.
                // For example, selected [a,b,c] with excluded [b] gives tempList [a,c], and
                // selectedIds ends up as [a,c,b], so its order changes.
                selectedIds.removeAll(excludedIds);
                tempList.addAll(selectedIds);
                selectedIds.addAll(excludedIds);
            } else {
                tempList.addAll(selectedIds);
            }
            if (tempList.size() > 0) {
                Iterator iter = employeeModels.iterator();
                while (iter.hasNext()) {
                    EmployeeModel employeeModel = (EmployeeModel) iter.next();
                    Iterator iter2 = tempList.iterator();
                    while (iter2.hasNext()) {
                        if (employeeModel.getUnique_id().endsWith((String) iter2.next())) {
                            // Marks are only ever set, never cleared, so a model already flagged
                            // stays selected.
                            employeeModel.setSelected(true);
                        }
                    }
                }
            }
        }
        // Returns the same list object it was given, after modifying it in place.
        return employeeModels;
    }

    public final void loadContactList(boolean needSelect, boolean needAvailable) {
        // Unlike loadEmployeeList, this passes no varargs to the task.
        new EmployeeLoadTask(this, needSelect, needAvailable).execute(new Void[0]);
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void initialize(final Void unused) {
        // Must run before any task starts, because the tasks dereference repository.
        this.repository = new EmployeeRepository();
    }

    @Override
    public final void onViewCreate(final ContactListView contactListView) {
        this.view = contactListView;
    }

    @Override
    public final void onViewDestroy() {
        // Once the view is cleared, running tasks finish without touching the UI.
        this.view = null;
    }

    public final void filterEmployees(List employeeList, String searchText, boolean customerMode, boolean activeOnly, String roleName, List selectedIds, Bundle filterOptions) {
        // Arguments are reordered to match the task constructor, where searchText comes last.
        new FilterEmployeesTask(this, employeeList, customerMode, activeOnly, roleName, selectedIds, filterOptions, searchText).execute(new Void[]{null, null, null});
    }
}

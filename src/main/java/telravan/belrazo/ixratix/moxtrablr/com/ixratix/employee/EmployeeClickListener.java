/*
 * Handles a tap on one employee row of a BinderPeopleAdapter and picks one of two behaviours from
 * the adapter's readOnly flag. When the adapter is editable, it saves the employee's display name
 * to preferences, then starts a MEPEmptyFragmentActivity through the data source's presenter,
 * passing the contact-profile view id and the employee's unique id. When the adapter is read-only
 * and has a selection listener, the tap reports the employee's id to that listener and flips its
 * selected flag. With showConnect set, every other selected employee in the adapter's two lists is
 * first deselected and reported as well.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Intent;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.CallLauncher;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class EmployeeClickListener implements View.OnClickListener {
    public final BinderPeopleAdapter adapter;
    public final EmployeeModel employee;
    /**
     * Adapter index of the row; it is used only to refresh that one row when selection is toggled
     * outside showConnect mode.
     */
    public final int position;

    public EmployeeClickListener(BinderPeopleAdapter binderPeopleAdapter, EmployeeModel employeeModel, int position) {
        this.adapter = binderPeopleAdapter;
        this.employee = employeeModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!this.adapter.readOnly) {
            // A null last name leaves only the first name as the saved name, so no "null" text is
            // appended by concatenation. For example, "Ana" and "Ruiz" give "Ana Ruiz", while
            // "Ana" with no last name gives "Ana".
            if (this.employee.getLast_name() != null) {
                String unique_id = this.employee.getUnique_id();
                CallLauncher callLauncher = this.adapter.dataSource;
                String str = this.employee.getFirst_name() + " " + this.employee.getLast_name();
                PreferenceManager.setBinderName(MEPAppConfig.getContext(), str);
                Intent intent = new Intent(callLauncher.presenter.getActivity(), MEPEmptyFragmentActivity.class);
                // The "view" extra selects the contact-profile screen and "uniqueid" names the
                // employee it should show.
                intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
                intent.putExtra("uniqueid", unique_id);
                callLauncher.presenter.startActivity(intent);
                return;
            }
            String unique_id = this.employee.getUnique_id();
            CallLauncher callLauncher = this.adapter.dataSource;
            String first_name = this.employee.getFirst_name();
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), first_name);
            Intent intent = new Intent(callLauncher.presenter.getActivity(), MEPEmptyFragmentActivity.class);
            intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
            intent.putExtra("uniqueid", unique_id);
            callLauncher.presenter.startActivity(intent);
        } else if (this.adapter.selectionListener != null) {
            // The listener gets the state from before the toggle further down: setFilter for an
            // employee that is currently selected, setTitle for one that is not.
            if (this.employee.isSelected()) {
                this.adapter.selectionListener.setFilter(this.employee.getUnique_id());
            } else {
                this.adapter.selectionListener.setTitle(this.employee.getUnique_id());
            }
            if (adapter.showConnect) {
                // single selection: clear every other selected employee first
                String uid = employee.getUnique_id();
                // Both sourceList and people are scanned. An object held in both lists is
                // deselected in the first loop, so the second loop skips it and it is reported
                // only once.
                if (adapter.sourceList != null && adapter.sourceList.size() > 0) {
                    for (Object item : adapter.sourceList) {
                        // The cast requires every entry to be an EmployeeModel; any other type
                        // throws ClassCastException and ends the click.
                        EmployeeModel model = (EmployeeModel) item;
                        // The match is exact, so only this employee's own id stays selected.
                        if (model.isSelected() && !model.getUnique_id().equals(uid)) {
                            model.setSelected(false);
                            if (adapter.selectionListener != null) {
                                adapter.selectionListener.setFilter(model.getUnique_id());
                            }
                        }
                    }
                }
                if (adapter.people != null && adapter.people.size() > 0) {
                    for (Object item : adapter.people) {
                        EmployeeModel model = (EmployeeModel) item;
                        if (model.isSelected() && !model.getUnique_id().equals(uid)) {
                            model.setSelected(false);
                            if (adapter.selectionListener != null) {
                                adapter.selectionListener.setFilter(model.getUnique_id());
                            }
                        }
                    }
                }

                // The flag is toggled only after the others are cleared, so tapping an employee
                // that is already selected leaves nothing selected. The whole list is refreshed
                // because other rows may have changed.
                employee.setSelected(!employee.isSelected());
                this.adapter.notifyDataSetChanged();
            } else {
                employee.setSelected(!employee.isSelected());
                // Only this row changed, so only its position is refreshed.
                this.adapter.notifyItemChanged(this.position);
            }
        }
    }
}

/*
 * Loads the employee list on a background thread, optionally showing progress first. It then
 * applies the presenter's exclusions and selection marks and passes the list to the fragment's
 * showContacts. Progress is hidden in onPostExecute even when it was never shown, so long as a
 * view is attached.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class LoadEmployeesTask extends AsyncTask<Void, Void, List<EmployeeModel>> {
    public final EmployeePresenter presenter;
    public final boolean showProgress;
    public final boolean customerMode;

    public LoadEmployeesTask(EmployeePresenter presenter, boolean showProgress, boolean customerMode) {
        this.presenter = presenter;
        this.showProgress = showProgress;
        this.customerMode = customerMode;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread, so the progress appears before the load starts.
        if (showProgress) {
            if (presenter.view != null) {
                ContactListView contactListView = presenter.view;
                contactListView.showProgress();
            }
        }
    }

    @Override
    public List<EmployeeModel> doInBackground(Void... voids) {
        List<EmployeeModel> employeeModels = new ArrayList<>();
        try {
            // customerMode becomes the argument 1 or 0.
            employeeModels = presenter.repository.loadEmployees(customerMode ? 1 : 0);
            if (presenter.selectedIds != null && presenter.selectedIds.size() > 0) {
                employeeModels = presenter.applyExclusions(employeeModels);
            }
        } catch (Exception e) {
            // keep whatever was loaded so far
        }
        return employeeModels;
    }

    @Override
    public void onPostExecute(List<EmployeeModel> employeeModels) {
        // hideProgress runs here regardless of showProgress.
        if (presenter.view != null) {
            ContactListView contactListView = presenter.view;
            contactListView.hideProgress();
            ((ContactListFragment) contactListView).showContacts(employeeModels);
        }
    }
}

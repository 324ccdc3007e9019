/*
 * Loads employees for an EmployeePresenter off the main thread and hands the result to its
 * fragment. onPreExecute can show progress. doInBackground reads from the repository's query,
 * using source 1 for the server and 0 otherwise, and filters out excluded ids when selections
 * exist. onPostExecute hides progress and calls showContacts.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;

public final class EmployeeLoadTask extends AsyncTask<Void, Void, List> {
    public final EmployeePresenter presenter;
    public final boolean showProgress;
    public final boolean fromServer;

    public EmployeeLoadTask(EmployeePresenter presenter, boolean showProgress, boolean fromServer) {
        this.presenter = presenter;
        this.showProgress = showProgress;
        this.fromServer = fromServer;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            if (presenter.view != null) {
                presenter.view.showProgress();
            }
        }
    }

    @Override
    public final List doInBackground(Void... voids) {
        List employees = new ArrayList();
        try {
            EmployeeRepository repository = presenter.repository;
            int source = fromServer ? 1 : 0;
            // A failed query leaves repository.employees unchanged, so the previously loaded list
            // is returned. A null list reaches showContacts, which treats it as empty.
            try {
                repository.employees = repository.employeeQuery.getEmployees(source);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            employees = repository.employees;
            if (presenter.selectedIds != null && presenter.selectedIds.size() > 0) {
                employees = presenter.applyExclusions(employees);
            }
        } catch (Exception ex) {
            // Fall back to whatever was loaded so far
        }
        return employees;
    }

    @Override
    public final void onPostExecute(List employees) {
        // With no view yet, the result is dropped. Otherwise the view is cast to
        // ContactListFragment to show the list.
        if (presenter.view != null) {
            presenter.view.hideProgress();
            ((ContactListFragment) presenter.view).showContacts(employees);
        }
    }
}

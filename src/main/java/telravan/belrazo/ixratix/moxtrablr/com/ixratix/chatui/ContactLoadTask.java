/*
 * Runs one background lookup of employee data for the fragment's added contacts and binds the
 * result to its contact list. It works only through ScheduleMeetFragment2's shared fields:
 * progress dialog, contact set, helper, adapter and list view. The dialog opens before the
 * background step and is dismissed after binding, whether or not a list came back.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.EmployeeListAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

/**
 * Loads employee rows for the contacts added in ScheduleMeetFragment2 and shows them in its list.
 */
public final class ContactLoadTask extends AsyncTask<Void, Void, List<EmployeeModel>> {
    public final ScheduleMeetFragment2 fragment;

    public ContactLoadTask(ScheduleMeetFragment2 fragment) {
        this.fragment = fragment;
    } // ContactLoadTask()

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressDialog.show();
    } // onPreExecute()

    @Override
    protected List<EmployeeModel> doInBackground(Void... params) {
        // With no added contacts the lookup is skipped and an empty list is returned, so the list
        // is given an empty adapter and loses its old rows.
        if (fragment.addedContacts.size() > 0) {
            Activity activity = fragment.getActivity();
            if (activity != null) activity.getApplication();
            return fragment.scheduleHelper.loadEmployeesFor(fragment.addedContacts);
        }
        return new ArrayList<>();
    } // doInBackground()

    @Override
    protected void onPostExecute(List<EmployeeModel> users) {
        if (users != null) {
            // A null result keeps the previous adapter; any non-null result builds a new one,
            // stores it on the fragment and then sets it on the list.
            fragment.contactAdapter = new EmployeeListAdapter(users, new EmployeeMenuHolder(fragment), fragment.getActivity());
            fragment.contactList.setAdapter(fragment.contactAdapter);
        }
        fragment.progressDialog.dismiss();
    } // onPostExecute()

} // ContactLoadTask

/*
 * Builds the contact list of a NewGroupChatFragment from its selected contacts. onPreExecute
 * resets the fragment's contacts. doInBackground loads the employee records for the selected ids
 * through groupHelper, or returns an empty list when none are selected. onPostExecute turns each
 * employee into a BinderPeople entry and fills the adapter.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class PeopleLoadTask extends AsyncTask<Void, Void, List<EmployeeModel>> {
    public final NewGroupChatFragment fragment;

    public PeopleLoadTask(NewGroupChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // The list is reset on the main thread before loading, so onPostExecute appends to a fresh
        // list.
        fragment.contacts = new ArrayList<>();
    }

    @Override
    public final List<EmployeeModel> doInBackground(Void... voids) {
        if (fragment.selectedContacts != null && fragment.selectedContacts.size() > 0) {
            Activity activity = fragment.getActivity();
            if (activity != null) activity.getApplicationContext();
            return fragment.groupHelper.loadEmployeesFor(fragment.selectedContacts);
        }
        return new ArrayList<>();
    }

    @Override
    public final void onPostExecute(List<EmployeeModel> grpList) {
        if (grpList != null) {
            for (EmployeeModel item : grpList) {
                BinderPeople people = new BinderPeople();
                // With no last name, the title is the first name followed by a single trailing
                // space.
                if (item.getLast_name() != null)
                    people.setTitle(item.getFirst_name() + " " + item.getLast_name());
                else
                    people.setTitle(item.getFirst_name() + " ");

                people.setUniqueID(item.getUnique_id());
                people.setImgPath(item.getProfile_url());
                people.setRole(item.getRole_display_name());
                people.setAvailablestatus(item.getAvail_status_name());
                fragment.contacts.add(people);
            }
        }
        // The adapter is replaced only when there are contacts. An empty result leaves its
        // previous items in place.
        if (fragment.contactAdapter != null && fragment.contacts != null && !fragment.contacts.isEmpty()) {
            fragment.contactAdapter.clear();
            fragment.contactAdapter.addAll(fragment.contacts);
        }
    }
}

/*
 * Merges selected contacts into a binder's member list off the main thread, reading and writing
 * fields of the BinderMembersFragment. The progress dialog is shown before the work begins. The
 * background step turns selectedContacts into employee records through the repository, then
 * appends a BinderPeople for each employee not already in members. The final step removes
 * duplicate ids from selectedContacts, shows the member list and passes members to the fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class PeopleLoadTask2 extends AsyncTask<Void, Void, List<BinderPeople>> {
    public final BinderMembersFragment fragment;

    public PeopleLoadTask2(BinderMembersFragment fragment) {
        this.fragment = fragment;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.progressDialog.show();
    }

    protected List<BinderPeople> doInBackground(Void... params) {
        try {

            // The lookup runs only when contact ids are present; otherwise any selectedEmployees
            // already on the fragment are merged as they are.
            if (this.fragment.selectedContacts != null && !this.fragment.selectedContacts.isEmpty()) {

                Activity activity = this.fragment.getActivity();
                if (activity != null) activity.getApplication();
                this.fragment.selectedEmployees = this.fragment.employeeRepository.loadEmployeesFor(
                        this.fragment.selectedContacts
                );
            }

            if (this.fragment.selectedEmployees != null && !this.fragment.selectedEmployees.isEmpty()) {

                boolean flag;

                for (EmployeeModel uuid : (List<EmployeeModel>) this.fragment.selectedEmployees) {

                    flag = false;

                    // Each employee scans all members, so the cost is employees times members;
                    // flag stays true once any member's id matches.
                    for (BinderPeople ele : (List<BinderPeople>) this.fragment.members) {

                        if (TextUtils.equals(ele.getUniqueID(), uuid.getUnique_id()))

                            flag = true;
                    }
                    if (!flag) {
                        // Employees with a null id or the id "admin", in any case, are not added.
                        if (!(uuid.getUnique_id() == null || uuid.getUnique_id().equalsIgnoreCase("admin"))) {
                            // binderPerson is a fragment field replaced for each new member, so
                            // the last one built remains on the fragment.
                            this.fragment.binderPerson = new BinderPeople();
                            // The title is the first name alone when the last name is empty, else
                            // both joined by a space; "Ana" with "" gives "Ana", "Ana" with "Ruiz"
                            // gives "Ana Ruiz".
                            this.fragment.binderPerson.setTitle(TextUtils.isEmpty(uuid.getLast_name()) ? uuid.getFirst_name() : uuid.getFirst_name() + " " + uuid.getLast_name());
                            this.fragment.binderPerson.setUniqueID(uuid.getUnique_id());
                            this.fragment.binderPerson.setImgPath(uuid.getProfile_url());
                            this.fragment.binderPerson.setRole(uuid.getRole_display_name());
                            this.fragment.binderPerson.setBinder_role(this.fragment.binderRole);
                            this.fragment.binderPerson.setAvailablestatus(uuid.getAvail_status_display_name());
                            this.fragment.members.add(this.fragment.binderPerson);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any exception is printed and the members list is still returned with whatever was
            // added before it.
            e.printStackTrace();
        }
        return this.fragment.members;
    }

    protected void onPostExecute(List<BinderPeople> binderPeoples) {
        if (this.fragment.selectedContacts != null && !this.fragment.selectedContacts.isEmpty()) {
            // Passing the ids through a HashSet removes duplicates but not their order; [a, b, a]
            // becomes a and b in set order.
            Set<String> set = new HashSet();
            set.addAll(this.fragment.selectedContacts);
            this.fragment.selectedContacts = new ArrayList();
            this.fragment.selectedContacts.addAll(set);
            if (this.fragment.memberList != null) {
                this.fragment.memberList.setVisibility(View.VISIBLE);
            }
        }
        // updateMemberList runs only when at least one member is present.
        if (!(binderPeoples == null || binderPeoples.isEmpty())) {
            this.fragment.updateMemberList(this.fragment.members);
        }
        // Dismissed on every path, matching the show in onPreExecute.
        this.fragment.progressDialog.dismiss();
    }
}

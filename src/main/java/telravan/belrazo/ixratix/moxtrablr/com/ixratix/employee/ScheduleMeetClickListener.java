/*
 * Opens the schedule-meeting screen with the tapped employee preselected. It replaces the
 * adapter's people list with only this employee's unique id and copies that list into a bundle
 * under "addedContacts". It then starts MEPEmptyFragmentActivity with the CREATE_SCHEDULE_MEET
 * view and notifies the adapter's ActionCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.CallLauncher;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class ScheduleMeetClickListener implements View.OnClickListener {
    public final EmployeeModel employee;
    public final BinderPeopleAdapter presenter;

    public ScheduleMeetClickListener(BinderPeopleAdapter presenter, EmployeeModel employee) {
        this.presenter = presenter;
        this.employee = employee;
    }

    @Override
    public final void onClick(View view) {
        // The list is replaced, not appended to, so earlier entries are dropped;
        // EmployeeItemClickListener also reads this field.
        this.presenter.people = new ArrayList<>();
        this.presenter.people.add(this.employee.getUnique_id());
        CallLauncher dataSource = this.presenter.dataSource;
        ArrayList<String> people = this.presenter.people;
        Bundle bundle = new Bundle();
        // The bundle gets a copy, so later changes to the adapter's list do not reach the started
        // screen.
        bundle.putStringArrayList("addedContacts", new ArrayList<>(people));
        Intent intent = new Intent(dataSource.presenter.getActivity(), MEPEmptyFragmentActivity.class);
        intent.putExtra("data", bundle);
        intent.putExtra("view", MepNavigator.CREATE_SCHEDULE_MEET);
        dataSource.presenter.startActivity(intent);
        ActionCallback listener = this.presenter.itemTouchHelperAdapter;
        if (listener != null) {
            listener.onActionPerformed();
        }
    }
}

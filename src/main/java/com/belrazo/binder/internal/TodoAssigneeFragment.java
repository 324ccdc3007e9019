/*
 * Assignee picker for a to-do. Tapping a binder member or team member assigns the to-do to them
 * and closes the adaptive UI. Tapping a null entry clears the assignment. Viewer members are
 * ignored. The right button closes the picker, and the left button pops back one fragment.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListPresenter;
import com.belrazo.binder.ui.util.UIDevice;

public class TodoAssigneeFragment extends TodoAssigneeListFragment {
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        UserObject user = (UserObject) l.getAdapter().getItem(position);

        boolean isItemValid = true;
        // Binder members with the viewer role cannot be assigned, so tapping them does nothing.
        if (user != null && user instanceof BinderMember && ((BinderMember) user).isViewer()) {
            isItemValid = false;
        }
        if (isItemValid) {
            // Any other UserObject type falls through both branches and is ignored.
            if (user instanceof BinderMember || user instanceof TeamMember) {
                presenter.assignTo(todo, user);
                UIDevice.destroyAdaptiveUI(getActivity());
            } else if (user == null) {
                // A null list item assigns the to-do to nobody.
                presenter.assignTo(todo, null);
                UIDevice.destroyAdaptiveUI(getActivity());
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_right_text) {
            FragmentActivity activity = getActivity();
            UIDevice.destroyAdaptiveUI(activity);
        } else if (id == R.id.btn_left_text) {
            FragmentActivity activity2 = getActivity();
            UIDevice.popFragment(activity2);
        }
    }
}

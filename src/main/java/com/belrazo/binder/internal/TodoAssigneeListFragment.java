package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListPresenter;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListView;

import java.util.List;

public abstract class TodoAssigneeListFragment extends BaseTodoFragment2<TodoAssigneeListPresenter>
        implements TodoAssigneeListView, SimpleBarConfigurationFactory, View.OnClickListener {
    public static final int FIRST_INDEX = 0;
    /**
     * This is set in onViewCreated and showUsers reads its users list, so it is null until the
     * view exists.
     */
    public BrowserFragment adapter;

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean hasFabButton) {
        return new AssignToBarConfiguration();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here and initialized with binderObject, which must already be
        // set by the time onCreate runs.
        presenter = new TodoAssigneeListPresenterImpl();
        presenter.initialize(binderObject);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the root is kept in
        // mRootView.
        mRootView = inflater.inflate(R.layout.fragment_assignee_list, container, false);
        return mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showUsers writes into adapter.users, so the adapter is created and set before the
        // presenter is attached.
        adapter = new BrowserFragment(this);
        getListView().setAdapter(adapter);
        presenter.onViewCreate(this);
    }

    @Override
    public final void showUsers(List<UserObject> users) {
        // Clearing first makes each call replace the previous users, and a null list leaves the
        // adapter empty.
        adapter.users.clear();
        if (users != null) {
            for (UserObject user : users) {
                if (user instanceof BinderMember) {
                    // members with status 10 are left out of the list
                    if (((BinderMember) user).getStatus() != 10) {
                        adapter.users.add(user);
                    }
                    // Continuing here stops the line below from adding the member a second time.
                    continue;
                }
                adapter.users.add(user);
            }
        }
        // The refresh runs even when users is null, so the cleared list is still shown.
        adapter.notifyDataSetChanged();
    }
}

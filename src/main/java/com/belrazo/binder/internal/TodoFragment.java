package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

public class TodoFragment extends MXFragment {
    public TodoListFragment todoListFragment;
    public AddTodoFragment todoCreationFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_todo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"))).toUserBinder();
        // A null state means a fresh creation. On a restore the child fragment manager brings the
        // children back, so adding them again would duplicate them.
        if (null == savedInstanceState) {
            todoListFragment = new TodoListFragment();
            FragmentUtil.addFragmentById(getChildFragmentManager(), todoListFragment, getArguments(), R.id.todo_list_container);
            todoCreationFragment = new AddTodoFragment();
            FragmentUtil.addFragmentById(getChildFragmentManager(), todoCreationFragment, getArguments(), R.id.todo_creation_container);
        }else{
            todoListFragment = (TodoListFragment) FragmentUtil.findFragmentById(getChildFragmentManager(), R.id.todo_list_container);
            todoCreationFragment = (AddTodoFragment) FragmentUtil.findFragmentById(getChildFragmentManager(), R.id.todo_creation_container);
        }
        // The lookup may return null after a restore, and wiring is skipped only when the creation
        // fragment is missing.
        if(todoCreationFragment != null) {
            todoCreationFragment.sortClickListener = todoListFragment;
        }
    }
}

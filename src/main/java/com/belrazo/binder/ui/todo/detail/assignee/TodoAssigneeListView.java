package com.belrazo.binder.ui.todo.detail.assignee;

import com.belrazo.binder.model.entity.UserObject;
import java.util.List;

import com.belrazo.binder.ui.base.MvpView;

public interface TodoAssigneeListView extends MvpView {

    void showUsers(List<UserObject> users);
}

package com.belrazo.binder.ui.todo.detail.assignee;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface TodoAssigneeListPresenter extends MvpPresenter<MvpView, Object> {

    void assignTo(BinderTodo binderTodo, UserObject userObject);
}

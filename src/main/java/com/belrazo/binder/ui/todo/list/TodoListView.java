package com.belrazo.binder.ui.todo.list;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoListView extends MvpView {

    void onTodoListCreated(List todos);

    void onTodoListDeleted(List todos);

    void onTodoListUpdated(List todos);

    void openTodoDetail(AbsTodo todo);

    void showTodoList(List todos);

    void updateViewsAfterRoleChange(boolean isOwner);
}

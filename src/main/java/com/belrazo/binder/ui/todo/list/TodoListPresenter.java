package com.belrazo.binder.ui.todo.list;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TodoListPresenter extends MvpPresenter<TodoListView, UserBinder> {

    boolean canWrite();

    void completeTodo(AbsTodo todo, boolean asCompleted);

    void flagTodo(AbsTodo todo, boolean asMarked);

    void onTodoClicked(AbsTodo binderTodo);

    void reorderTodo(AbsTodo source, AbsTodo target);
}

package com.belrazo.binder.ui.todo.creation;

import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface TodoCreationPresenter extends MvpPresenter<TodoCreationView, Object> {

    void addTodo(String name, List profiles);

    boolean canWrite();
}

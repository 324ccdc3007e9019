package com.belrazo.binder.ui.highlights.todo;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface FlowTodosPresenter extends MvpPresenter<FlowTodosView, Void> {

    void reload();

    /** Loads the to-do's binder, then opens the to-do's details. */
    void preOpenTodoDetail(BinderTodo todo);

    /** Loads the to-do's binder, then opens the binder at the to-do's feed. */
    void preOpenBinder(AbsTodo todo);

    void cleanupBinderInteractor();
}

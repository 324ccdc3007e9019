package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.todo.creation.TodoCreationPresenter;
import com.belrazo.binder.ui.todo.creation.TodoCreationView;
import com.belrazo.util.Log;

import java.util.List;

public final class TodoCreationPresenterImpl extends MvpPresenterBase<TodoCreationView, Object> implements TodoCreationPresenter {
    public final static int ZERO = 0;
    public BinderTodoListInteractorImpl todoListInteractor;
    public UserBinder binder;
    public BinderInteractorImpl binderInteractor;

    @Override
    public void initialize(Object arguments) {
        // The argument must be a non-null UserBinder, because it is cast and then dereferenced.
        this.binder = (UserBinder) arguments;
        this.todoListInteractor = new BinderTodoListInteractorImpl();
        this.todoListInteractor.init(binder.getInnerBinder(), null);
        this.binderInteractor = new BinderInteractorImpl();
    }

    @Override
    public void onViewCreate(TodoCreationView view) {
        super.onViewCreate(view);
        // The binder interactor is created in initialize, but it is initialized and loaded only
        // here. initialize must therefore run before onViewCreate.
        this.binderInteractor.init(new TodoCreationBinderCallback(this));
        this.binderInteractor.load(binder, null);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (null != this.todoListInteractor) {
            this.todoListInteractor.cleanup();
            this.todoListInteractor = null;
        }

        if (null != this.binderInteractor) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }
    }

    @Override
    public void addTodo(String name, List profiles) {
        Log.i("rx0", "addTodo called with: name = {}", name);
        this.todoListInteractor.createTodo(name, null, profiles, new TodoErrorCallback(this));
    }

    @Override
    public boolean canWrite() {
        // Before initialize or after cleanup, write access is reported as false.
        if (null != this.binderInteractor) {
            return this.binderInteractor.canWrite();
        }
        return false;
    }

    /**
     * Returns the presenter's current mView; the three static methods below do the same.
     */
    public static MvpView viewForLoadCheck(TodoCreationPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForLoadUpdate(TodoCreationPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForRoleCheck(TodoCreationPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForRoleUpdate(TodoCreationPresenterImpl presenter) {
        return presenter.mView;
    }
}

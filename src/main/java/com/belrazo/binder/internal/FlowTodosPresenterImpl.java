package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MyTodoListInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.highlights.todo.FlowTodosPresenter;
import com.belrazo.binder.ui.highlights.todo.FlowTodosView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FlowTodosPresenterImpl extends MvpPresenterBase<FlowTodosView, Void>
        implements FlowTodosPresenter {
    public static final int NO_VALUE = 0;

    public final HashMap todosById = new HashMap();
    public final ArrayList removedTodos = new ArrayList();

    public MyTodoListInteractorImpl myTodoListInteractor;
    public BinderInteractorImpl binderInteractor;

    /**
     * Seven numbered static accessors each return mView unchanged, so callback classes can reach
     * the view; none of them checks for null.
     */
    public static MvpView getView1(FlowTodosPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView2(FlowTodosPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView3(FlowTodosPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView4(FlowTodosPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView5(FlowTodosPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView6(FlowTodosPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView7(FlowTodosPresenterImpl presenter) {
        return presenter.mView;
    }

    @Override
    public void onViewCreate(FlowTodosView view) {
        super.onViewCreate(view);
        // initialize must have run first, because it creates myTodoListInteractor, and cleanup
        // sets it back to null.
        myTodoListInteractor.init();
        reload();
    }

    @Override
    public void initialize(Void o) {
        myTodoListInteractor = new MyTodoListInteractorImpl();
    }

    @Override
    public void cleanup() {
        myTodoListInteractor = null;
        cleanupBinderInteractor();
    }

    @Override
    public void cleanupBinderInteractor() {
        // The null check makes the release repeatable: only the first call after a new interactor
        // cleans up, and later calls do nothing.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    public void onTodoRemoved(AbsTodo todo) {
        if (mView != null) {
            mView.showFeedDeletedAlert();
        }
        // The to-do is recorded even when no view is attached to show the alert.
        removedTodos.add(todo);
        cleanupBinderInteractor();
    }

    @Override
    public void preOpenTodoDetail(BinderTodo todo) {
        TodoFeedsCallback action = new TodoFeedsCallback(this, todo);
        String binderId = todo.getBinderId();

        showProgress();
        // The previous interactor is released before a new one is assigned, so only one binder
        // load is held at a time.
        cleanupBinderInteractor();

        binderInteractor = new BinderInteractorImpl();
        // init gets the callback carrying the open action, binder id and to-do, and load gets a
        // separate state callback for the same to-do.
        binderInteractor.init(new TodoBinderCallback2(this, action, binderId, todo));
        binderInteractor.load(binderId, new TodoStateCallback(this, todo));
    }

    @Override
    public void preOpenBinder(AbsTodo todo) {
        TodoSubscribeCallback action = new TodoSubscribeCallback(this, todo);
        String binderId = todo.getBinderId();
        showProgress();
        cleanupBinderInteractor();

        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new TodoBinderCallback2(this, action, binderId, todo));
        binderInteractor.load(binderId, new TodoStateCallback(this, todo));
    }

    @Override
    public void reload() {
        // The map is emptied before the new list is requested, so entries from the previous load
        // do not mix with the new result.
        todosById.clear();
        showProgress();
        myTodoListInteractor.retrieveTodoList(new FlowTodosCallback(this));
    }
}

package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.todo.list.TodoListView;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.List;

public final class TodoListPresenter2 extends TodoListPresenterImpl implements BinderTodoListInteractor.OnBinderTodoCallback {
    public static final int INITIAL_STATE = 0;
    public UserBinder binder;
    public BinderInteractorImpl binderInteractor;
    public BinderTodoListInteractorImpl todoListInteractor;

    /**
     * Each of these static accessors, and getView2 and getView3 further down, returns the same
     * mView field.
     */
    public static MvpView viewOf(TodoListPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView currentView(TodoListPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView attachedView(TodoListPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView boundView(TodoListPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView presenterView(TodoListPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView targetView(TodoListPresenter2 presenter) {
        return presenter.mView;
    }

    /**
     * The view is detached first, so no callback arriving later reaches it. The null checks let
     * cleanup run twice without harm.
     */
    @Override
    public void cleanup() {
        this.mView = null;
        if (this.todoListInteractor != null) {
            this.todoListInteractor.cleanup();
            this.todoListInteractor = null;
        }
        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }
    }

    /**
     * Returns false before initialize or after cleanup, when there is no binder interactor.
     */
    @Override
    public boolean canWrite() {
        return this.binderInteractor != null ? this.binderInteractor.canWrite() : false;
    }

    @Override
    public TodoProfileInteractorImpl createProfileInteractor() {
        return new TodoProfileInteractorImpl();
    }

    @Override
    public void initialize(UserBinder userBinder) {
        this.binder = userBinder;
        this.todoListInteractor = new BinderTodoListInteractorImpl();
        this.binderInteractor = new BinderInteractorImpl();
    }

    @Override
    public void onViewCreate(TodoListView todoListView) {
        this.mView = todoListView;
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(this.binder.getBinderId());
        this.todoListInteractor.init(binderObject, this);
        showProgress();
        this.todoListInteractor.subscribe(new TodoListCallback2(this));
        this.binderInteractor.init(new TodoBinderCallback(this));
        this.binderInteractor.load(this.binder, null);
    }

    @Override
    public void reorderTodo(AbsTodo absTodo, AbsTodo absTodo2) {
        Log.i("i01", "reorderTodo called with: moveTodo = {}, nextTodo = {}", absTodo, absTodo2);
        // LogInteractorCallback is passed here and the presenter does nothing more after asking
        // for the move.
        this.todoListInteractor.moveTodo(absTodo, absTodo2, new LogInteractorCallback());
    }

    @Override
    public void onTodoListCreated(List list) {
        Log.i("i01", "onTodoListCreated called with: todoList = {}", list);
        if (this.mView != null) {
            this.mView.onTodoListCreated(list);
        }
    }

    @Override
    public void onTodoListUpdated(List list) {
        Log.i("i01", "onTodoListUpdated called with: todoList = {}", list);
        if (this.mView != null) {
            this.mView.onTodoListUpdated(list);
        }
    }

    @Override
    public void onTodoListDeleted(List list) {
        Log.i("i01", "onTodoListDeleted called with: todoList = {}", list);
        if (this.mView != null) {
            this.mView.onTodoListDeleted(list);
        }
    }

    @Override
    public void onTodoDetailClosed() {
        // Posts action event 109, with 2 under "arg_start_from_tag", on the shared event bus.
        ActionEvent actionEvent = new ActionEvent(109);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_start_from_tag", 2);
        actionEvent.setArguments(bundle);
        BusProvider.getInstance().post(actionEvent);
    }

    @Override
    public void onTodoClicked(AbsTodo absTodo) {
        ChatControllerImpl chatControllerImpl = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(this.binder.getBinderId(), "ChatController");
        if (chatControllerImpl == null || chatControllerImpl.getOpenTodoActionListener() == null) {
            ActionEvent actionEvent = new ActionEvent(108);
            actionEvent.setTag(absTodo);
            Bundle bundle = new Bundle();
            bundle.putInt("arg_start_from_tag", 2);
            actionEvent.setArguments(bundle);
            BusProvider.getInstance().post(actionEvent);
            if (this.mView != null) {
                this.mView.openTodoDetail(absTodo);
                return;
            }
            return;
        }
        chatControllerImpl.getOpenTodoActionListener().onAction(null, new TodoImpl(absTodo));
    }

    public static MvpView getView2(TodoListPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getView3(TodoListPresenter2 presenter) {
        return presenter.mView;
    }
}

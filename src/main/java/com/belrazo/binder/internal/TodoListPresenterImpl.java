package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.MyTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.todo.list.TodoListPresenter;
import com.belrazo.binder.ui.todo.list.TodoListView;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;

public class TodoListPresenterImpl extends MvpPresenterBase<TodoListView, UserBinder> implements TodoListPresenter {

    public static final int DEFAULT_FLAG = 0;
    public MyTodoListInteractorImpl interactor;

    /**
     * This accessor and the two like it all return the presenter's current view field, which is
     * null when no view is attached.
     */
    public static MvpView getView(TodoListPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView peekView(TodoListPresenterImpl presenter) {
        return presenter.mView;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        BusProvider.getInstance().unregister(this);
        interactor = null;
    }

    @Override
    public void initialize(UserBinder data) {
        interactor = new MyTodoListInteractorImpl();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onViewCreate(TodoListView view) {
        super.onViewCreate(view);
        interactor.init();
        showProgress();
        // Null item and binder ids mark a plain full reload; only the event path below passes ids.
        interactor.retrieveTodoList(new TodoListCallback(this, null, null));
    }

    @Override
    public void onTodoClicked(AbsTodo binderTodo) {
        ActionEvent event = new ActionEvent(108);
        event.setTag(binderTodo);
        Bundle args = new Bundle();
        args.putInt("arg_start_from_tag", 1);
        event.setArguments(args);
        BusProvider.getInstance().post(event);

        MvpView view = mView;
        if (view != null) {
            ((TodoListView) view).openTodoDetail(binderTodo);
        }
    }

    public void onTodoDetailClosed() {
        ActionEvent event = new ActionEvent(109);
        Bundle args = new Bundle();
        args.putInt("arg_start_from_tag", 1);
        event.setArguments(args);
        BusProvider.getInstance().post(event);

        // After posting event 109 with the same argument, the list is reloaded so changes made in
        // the detail show up.
        showProgress();
        interactor.retrieveTodoList(new TodoListCallback(this, null, null));
    }

    @Subscribe
    public void processEvent(ActionEvent event) {
        // Events after cleanup are ignored because cleanup nulls the interactor.
        if (interactor == null || event == null) {
            return;
        }

        int eventId = event.getId();
        switch (eventId) {
            case 171:
                // The reload runs only when the interactor is not a BinderTodoListInteractor; the
                // event's ItemId and BinderId are passed on to the callback.
                if (!(interactor instanceof BinderTodoListInteractor)) {
                    Bundle args = event.getArguments();
                    String itemId = args.getString("ItemId");
                    String binderId = args.getString("BinderId");
                    showProgress();
                    interactor.retrieveTodoList(new TodoListCallback(this, itemId, binderId));
                }
                break;
        }
    }

    @Override
    public final void completeTodo(final AbsTodo todo, boolean asCompleted) {
        Log.i("df0", "completeTodo called with: binderTodo = {}, isCompleted = {}", todo, asCompleted);
        MvpView view = getView(TodoListPresenterImpl.this);
        if (view != null) {
            ((TodoListView) view).showProgress();
        }

        if (todo instanceof BinderTodo) {
            // A fresh interactor is made per call, shadowing the field; BinderTodo uses one from
            // createProfileInteractor, which subclasses can override.
            TodoProfileInteractorImpl interactor = createProfileInteractor();
            interactor.init((BinderTodo) todo, null);
            interactor.markCompleted(asCompleted, getCallbackWithHideProgressOnly(Void.class, "df0"));
        } else if (todo instanceof BinderFlow) {
            BinderFlowInteractorImpl flowInteractor = new BinderFlowInteractorImpl();
            flowInteractor.init((BinderFlow) todo, null, null, null, null);
            flowInteractor.setCompleted(asCompleted, getCallbackWithHideProgressOnly(Void.class, "df0"));
        } else {
            view = getView(TodoListPresenterImpl.this);
            if (view != null) {
                ((TodoListView) view).hideProgress();
            }
        }
    }

    @Override
    public void reorderTodo(AbsTodo source, AbsTodo target) {

    }

    @Override
    public final void flagTodo(AbsTodo todo, boolean asMarked) {
        Log.i("df0", "flagTodo called with: binderTodo = {}, isFlag = {}", todo, asMarked);
        MvpView view = getView(TodoListPresenterImpl.this);
        if (view != null) {
            ((TodoListView) view).showProgress();
        }

        // Same dispatch as completeTodo, with flag calls instead of completion calls.
        if (todo instanceof BinderTodo) {
            TodoProfileInteractorImpl interactor = createProfileInteractor();
            interactor.init((BinderTodo) todo, null);
            interactor.markFlagged(asMarked, getCallbackWithHideProgressOnly(Void.class, "df0"));
        } else if (todo instanceof BinderFlow) {
            BinderFlowInteractorImpl flowInteractor = new BinderFlowInteractorImpl();
            flowInteractor.init((BinderFlow) todo, null, null, null, null);
            flowInteractor.setFlagged(asMarked, getCallbackWithHideProgressOnly(Void.class, "df0"));
        } else {
            view = getView(TodoListPresenterImpl.this);
            if (view != null) {
                ((TodoListView) view).hideProgress();
            }
        }
    }

    public TodoProfileInteractorImpl createProfileInteractor() {
        return new TodoProfileInteractorImpl();
    }

    @Override
    public boolean canWrite() {
        // Always reports no write permission for this list.
        return false;
    }

    public static MvpView getCurrentView(TodoListPresenterImpl presenter) {
        return presenter.mView;
    }
}

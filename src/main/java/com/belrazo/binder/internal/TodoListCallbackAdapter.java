package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.sdk.chat.impl.TodoRepoImpl;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

/**
 * Adapter for translating {@link BinderTodoListInteractor.OnBinderTodoCallback} to
 * {@link BaseRepo.OnRepoChangedListener}
 *
 */
public final class TodoListCallbackAdapter implements BinderTodoListInteractor.OnBinderTodoCallback {

    public final BinderLoadCallback4 owner;

    public TodoListCallbackAdapter(BinderLoadCallback4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTodoListCreated(final List items) {
        // The listener is read again on each event, so one set or cleared later applies to the
        // next event; with no listener the items are not wrapped at all.
        final BaseRepo.OnRepoChangedListener listener = owner.repo.onChangedListener;
        if (listener != null) {
            listener.onCreated(TodoRepoImpl.wrapTodos(items));
        }
    }

    @Override
    public final void onTodoListUpdated(final List items) {
        final BaseRepo.OnRepoChangedListener listener = owner.repo.onChangedListener;
        if (listener != null) {
            listener.onUpdated(TodoRepoImpl.wrapTodos(items));
        }
    }

    @Override
    public final void onTodoListDeleted(final List items) {
        final BaseRepo.OnRepoChangedListener listener = owner.repo.onChangedListener;
        if (listener != null) {
            listener.onDeleted(TodoRepoImpl.wrapTodos(items));
        }
    }
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.util.Log;

import java.util.List;

/**
 * A to-do created from a chat message's file: once the to-do exists, the file (or its first page)
 * is attached to it as a reference.
 */
public final class TodoWithResourceCallback implements Interactor.Callback<BinderTodo> {
    public final List<EntityBase> attachments;

    public TodoWithResourceCallback(List<EntityBase> attachments) {
        this.attachments = attachments;
    }

    @Override
    public void onCompleted(BinderTodo todo) {
        if (todo == null || attachments == null || attachments.isEmpty()) {
            return;
        }
        TodoProfileInteractorImpl interactor = new TodoProfileInteractorImpl();
        interactor.init(todo, null);
        interactor.createReferences(attachments, new ReleaseAfterCallback(interactor));
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vj", "addToDoWithFeedResource: errorCode={}, message={}", errorCode, message);
    }

    /** Ends the one-off interactor once the attachments are in. */
    public static final class ReleaseAfterCallback implements Interactor.Callback<Void> {
        public final TodoProfileInteractorImpl interactor;

        public ReleaseAfterCallback(TodoProfileInteractorImpl interactor) {
            this.interactor = interactor;
        }

        @Override
        public void onCompleted(Void result) {
            interactor.cleanup();
        }

        @Override
        public void onError(int errorCode, String message) {
            Log.e("vj", "createReferences: errorCode={}, message={}", errorCode, message);
            interactor.cleanup();
        }
    }
}

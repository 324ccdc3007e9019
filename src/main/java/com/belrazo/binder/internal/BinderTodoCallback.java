package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

/**
 * Replaces the owner's todo (baseObject) with the entry in the loaded list whose sequence matches it.
 */
public final class BinderTodoCallback implements Interactor.Callback {
    public final TodoDetailsPresenter owner;

    public BinderTodoCallback(TodoDetailsPresenter todoDetailsPresenter) {
        this.owner = todoDetailsPresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        // A null result would throw at iterator(); an empty list goes straight to the not-found
        // branch.
        List list = (List) result;
        Log.i("nz0", "onCompleted called with: response = {}", list);
        Iterator iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                AbsTodo absTodo = (AbsTodo) iterator.next();
                // Entries of other AbsTodo types are skipped without comparison.
                if (absTodo instanceof BinderTodo) {
                    BinderTodo binderTodo = (BinderTodo) absTodo;
                    // The first entry whose sequence matches wins; later entries with the same
                    // sequence are never looked at.
                    if (binderTodo.getSequence() == ((BinderTodo) this.owner.baseObject).getSequence()) {
                        TodoDetailsPresenter todoDetailsPresenter = this.owner;
                        todoDetailsPresenter.baseObject = binderTodo;
                        todoDetailsPresenter.initTodoInteractor();
                        return;
                    }
                }
            } else {
                // With no match, baseObject keeps its old value and no interactor is started.
                Log.e("nz0", "Can't find the real BinderTodo");
                return;
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("nz0", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}

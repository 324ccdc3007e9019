package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

public final class BinderTodoCallback2 implements Interactor.Callback {
    public final TodoListBinderCallback owner;

    public BinderTodoCallback2(TodoListBinderCallback todoListBinderCallback) {
        this.owner = todoListBinderCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        Log.i("qy0", "onCompleted called with: response = {}", (List) result);
        Iterator it = ((List) result).iterator();
        while (true) {
            if (!it.hasNext()) {
                Log.e("qy0", "Can't find the real BinderTodo");
                break;
            }
            AbsTodo absTodo = (AbsTodo) it.next();
            // Entries that are not BinderTodo are skipped even if their sequence matches.
            if (absTodo instanceof BinderTodo) {
                BinderTodo binderTodo = (BinderTodo) absTodo;
                if (binderTodo.getSequence() == this.owner.owner.todo.getSequence()) {
                    this.owner.owner.todo = binderTodo;
                    this.owner.owner.reloadProfile();
                    return;
                }
            }
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("qy0", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}

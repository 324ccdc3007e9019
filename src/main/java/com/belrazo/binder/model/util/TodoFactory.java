package com.belrazo.binder.model.util;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;

/**
 * Makes the entity for a to-do of the given "todo_type": flow to-dos are BinderFlows, the old kind
 * (and an unknown or missing type) BinderTodos.
 */
public final class TodoFactory {

    private TodoFactory() {
    }

    public static AbsTodo newTodo(String todoType) {
        if (AbsTodo.FLOW_TODO.equals(todoType) || AbsTodo.PURE_FLOW_TODO.equals(todoType)) {
            return new BinderFlow();
        }
        return new BinderTodo();
    }
}

package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.util.TodoFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to handle todo list related SDK subscribe response and notify the event to
 * interactor's listener.
 */
public final class TodoListSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final BinderTodoListInteractorImpl interactor;
    public final Interactor.Callback callback;

	public TodoListSubscribeListener(BinderTodoListInteractorImpl binderTodoListInteractorImpl,
			Interactor.Callback callback) {
		this.interactor = binderTodoListInteractorImpl;
		this.callback = callback;
	}

	@Override
    public final void onExecute(JsonResponse response, String subscription) {
        // Parsing and callback handling for the initial load are left entirely to the interactor.
        interactor.handleTodosResponse(response, callback);
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // A failed push notifies nothing.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            List<AbsTodo> createdTodos = null;
            List<AbsTodo> updatedTodos = null;
            List<AbsTodo> deletedTodos = null;
            if (datas != null) {
                List<JsonResponseData> items = datas.datasWithKey("todos");
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        String todoType = interactor.binderSdk.getPropertyStringValue(
                                interactor.binderObject.getObjectId(), id, "todo_type");
                        String operation = item.stringValueWithKey("operation");
                        if ("ADD".equals(operation)) {
                            AbsTodo todo = (AbsTodo) interactor.todosById.get(id);
                            if (todo == null) {
                                todo = TodoFactory.newTodo(todoType);
                                todo.setId(id);
                                todo.setObjectId(interactor.binderObject.getObjectId());
                                interactor.todosById.put(id, todo);
                            }
                            if (createdTodos == null) {
                                createdTodos = new ArrayList<>();
                            }
                            createdTodos.add(todo);
                        } else if ("UPDATE".equals(operation)) {
                            AbsTodo todo = (AbsTodo) interactor.todosById.get(id);
                            if (todo != null) {
                                if (updatedTodos == null) {
                                    updatedTodos = new ArrayList<>();
                                }
                                updatedTodos.add(todo);
                            }
                        } else if ("DELETE".equals(operation)) {
                            AbsTodo todo = (AbsTodo) interactor.todosById.remove(id);
                            if (todo != null) {
                                if (deletedTodos == null) {
                                    deletedTodos = new ArrayList<>();
                                }
                                deletedTodos.add(todo);
                            }
                        }
                    }
                }
            }
            // Each group is sent only if it has entries, in the order created, updated, deleted.
            if (interactor.todoCallback != null) {
                if (createdTodos != null && !createdTodos.isEmpty()) {
                    interactor.todoCallback.onTodoListCreated(createdTodos);
                }
                if (updatedTodos != null && !updatedTodos.isEmpty()) {
                    interactor.todoCallback.onTodoListUpdated(updatedTodos);
                }
                if (deletedTodos != null && !deletedTodos.isEmpty()) {
                    interactor.todoCallback.onTodoListDeleted(deletedTodos);
                }
            }
        }
    }
}

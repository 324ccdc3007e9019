package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import java.util.List;

public interface BinderTodoListInteractor extends Interactor {
    void init(BinderObject todo, OnBinderTodoCallback callback);
    void cleanup();
    void createTodo(String name, String note, List<String> addressees, Callback<BinderTodo> callback);
    void retrieveAllTodoList(Callback<List<AbsTodo>> callback);
    void retrieveCompletedTodoList(Callback<List<AbsTodo>> callback);
    void retrieveOpenedTodoList(Callback<List<AbsTodo>> callback);
    void subscribe(Callback<List<AbsTodo>> callback);
    void moveTodo(AbsTodo src, AbsTodo before, Callback<Void> callback);

    interface OnBinderTodoCallback {
        void onTodoListCreated(List items);
        void onTodoListUpdated(List items);
        void onTodoListDeleted(List items);
    }

    void moveTodo(BinderTodo todo, UserBinder binder, Callback<Void> callback);
}

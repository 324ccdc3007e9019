package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class MyTodoListCallback implements Interactor.Callback {

    public final MyTodoListInteractorImpl interactor;
    public final Interactor.Callback callback;


    public MyTodoListCallback(MyTodoListInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        List<AbsTodo> todoList = new ArrayList<>();
        // The result is cast without a check, so whatever completes this callback must pass a
        // Collection of UserBinder or null. A null result still completes, with an empty list.
        Collection<UserBinder> userBinderList = (Collection<UserBinder>) result;
        if (userBinderList != null) {
            // Sorting a copy leaves the caller's collection in its own order and also allows a
            // Collection that is not a List to be sorted.
            List<UserBinder> userBinders = new ArrayList<>(userBinderList);
            Collections.sort(userBinders, interactor.comparator);
            for (UserBinder userBinder : userBinders) {
                // skip missing binders and those with status 10
                if (userBinder == null || userBinder.getStatus() == 10) {
                    continue;
                }
                BinderObject innerBinder = userBinder.getInnerBinder();
                if (innerBinder != null) {
                    List<AbsTodo> myTodoList = innerBinder.getMyTodoList();
                    if (myTodoList != null && !myTodoList.isEmpty()) {
                        todoList.addAll(myTodoList);
                    }
                }
            }
        }

        if (callback != null) {
            callback.onCompleted(todoList);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}

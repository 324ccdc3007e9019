package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.sdk.chat.impl.TodoImpl;

public final class TodoCreator implements Parcelable.Creator<TodoImpl> {
    @Override
    public TodoImpl createFromParcel(Parcel parcel) {
        int todoType = parcel.readInt();
        String todoId = parcel.readString();
        String objectId = parcel.readString();
        AbsTodo todo;
        if (todoType == 0) {
            todo = new BinderTodo();
        } else {
            todo = new BinderFlow();
        }
        todo.setId(todoId);
        todo.setObjectId(objectId);
        return new TodoImpl(todo);
    }

    @Override
    public TodoImpl[] newArray(int i) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new TodoImpl[i];
    }
}

package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderTodo;

import org.parceler.Parcel;

/**
 * Carries a BinderTodo across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BinderTodoVO extends EntityVO {
    public static final String KEY = "BinderTodoVO";

    public BinderTodoVO() {
    }

    public void copyFrom(BinderTodo binderTodo) {
        setObjectId(binderTodo.getObjectId());
        setItemId(binderTodo.getId());
    }

    public BinderTodo toBinderTodo() {
        BinderTodo binderTodo = new BinderTodo();
        binderTodo.setObjectId(getObjectId());
        binderTodo.setId(getItemId());
        return binderTodo;
    }
}

package com.belrazo.binder.ui.todo.detail;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface TodoDetailPresenter extends MvpPresenter<TodoDetailView, Object> {

    void deleteTodo();

    void setDueDate(long time);

    void setRemindMe(long time);
}

package com.belrazo.binder.ui.todo.detail;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TodoDetailPresenter extends MvpPresenter<TodoDetailView, Object> {

    void deleteTodo();

    void setDueDate(long time);

    void setRemindMe(long time);

    void setStartFromTag(int tag);

    void updateName(String todoName);

    void completeTodo(boolean isCompleted);

    void flagTodo(boolean isFlag);

    void onDeleteClick();

    void deleteAttachment(BinderReference binderReference);

    void onCopyOrMove(boolean copyOrMove);
}

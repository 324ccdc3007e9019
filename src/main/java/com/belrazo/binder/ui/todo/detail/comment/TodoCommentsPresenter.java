package com.belrazo.binder.ui.todo.detail.comment;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface TodoCommentsPresenter extends MvpPresenter<MvpView, Object> {

    void deleteComment(BinderComment comment);

    void updateComment(BinderComment comment, String text);

    void createComment(String comment);
}

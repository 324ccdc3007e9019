package com.belrazo.binder.ui.todo.detail.description;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface TodoDescriptionEditPresenter extends MvpPresenter<MvpView, Object> {

    void updateNote(String note);
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.todo.detail.description.TodoDescriptionEditPresenter;
import com.belrazo.util.Log;

public final class TodoDescriptionPresenter extends MvpPresenterBase<MvpView, Object> implements TodoDescriptionEditPresenter {

    public static final int ZERO = 0;
    public BinderTodo todo;
    public TodoProfileInteractorImpl profileInteractor;

    // Static accessors to the attached view for the callbacks
    public static MvpView viewOf(TodoDescriptionPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView mvpViewOf(TodoDescriptionPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void initialize(Object initArgs) {
        // initArgs must be a BinderTodo, or the cast throws.
        todo = (BinderTodo) initArgs;

        profileInteractor = new TodoProfileInteractorImpl();
        profileInteractor.init(todo, null);
    }

    @Override
    public void cleanup() {
        super.cleanup();

        // After cleanup the interactor is null, so updateNote fails until initialize runs again.
        if (profileInteractor != null) {
            profileInteractor.cleanup();
            profileInteractor = null;
        }
    }

    @Override
    public void updateNote(String note) {
        Log.i("vx0", "updateNote called with: note = {}", note);
        showProgress();
        profileInteractor.updateNote(note, new TodoDescriptionCallback(this));
    }

    public static MvpView getDescriptionEditView(TodoDescriptionPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getFlowView(TodoDescriptionPresenter presenter) {
        return presenter.mView;
    }
}

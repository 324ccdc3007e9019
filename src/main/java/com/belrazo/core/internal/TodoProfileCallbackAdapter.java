package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.ui.pager.CorePagerPresenterImpl;

import java.util.List;

public final class TodoProfileCallbackAdapter implements TodoProfileInteractor.OnTodoProfileCallback {

    public final CorePagerPresenterImpl presenter;

    public TodoProfileCallbackAdapter(CorePagerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * These empty handlers exist to satisfy the listener interface; events of these kinds leave
     * the presenter untouched.
     */
    @Override
    public void onTodoUpdated() {

    }

    @Override
    public void onTodoDeleted() {

    }

    @Override
    public void onTodoReminderUpdated() {

    }

    @Override
    public void onActivitiesCreated(List activities) {

    }

    @Override
    public void onActivitiesUpdated(List activities) {

    }

    @Override
    public void onActivitiesDeleted(List activities) {
        // The list is handed over unchanged, so the presenter receives exactly what the interactor
        // delivered.
        presenter.onActivitiesDeleted(activities);
    }

    @Override
    public void onAttachmentsCreated(List attachments) {

    }

    @Override
    public void onAttachmentsUpdated(List attachments) {

    }

    /**
     * Attachment and comment deletions are dropped too, unlike activity deletions.
     */
    @Override
    public void onAttachmentsDeleted(List attachments) {
    }

    @Override
    public void onCommentsCreated(List comments) {

    }

    @Override
    public void onCommentsUpdated(List comments) {

    }

    @Override
    public void onCommentsDeleted(List comments) {
    }
}

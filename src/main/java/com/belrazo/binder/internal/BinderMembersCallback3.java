/*
 * Passes the binder member list loaded for the to-do creation screen to that screen's view to
 * reload. This happens only while the owner presenter still has a view, and errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.creation.TodoCreationView;

import java.util.List;

public final class BinderMembersCallback3 implements Interactor.Callback<List<BinderMember>> {
    public final TodoCreationBinderCallback presenter;

    public BinderMembersCallback3(TodoCreationBinderCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(final List users) {
        // The view is looked up through the owner presenter twice. The null check skips the reload
        // once no view is attached.
        if (TodoCreationPresenterImpl.viewForLoadCheck(presenter.owner) != null) {
            ((TodoCreationView) TodoCreationPresenterImpl.viewForLoadCheck(presenter.owner)).reloadBinderMembers(users);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}

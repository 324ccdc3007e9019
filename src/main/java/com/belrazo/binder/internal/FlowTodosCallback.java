/*
 * Receives the to-do list loaded for FlowTodosPresenterImpl. It drops to-dos the presenter has
 * marked as removed, hides progress, then gives the list to the view and stops its refresh
 * indicator. On error it hides progress and the indicator and shows the message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.todo.FlowTodosView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FlowTodosCallback implements Interactor.Callback<List<AbsTodo>> {
    public final FlowTodosPresenterImpl owner;

    public FlowTodosCallback(FlowTodosPresenterImpl presenterImpl) {
        this.owner = presenterImpl;
    }

    @Override
    public final void onCompleted(List<AbsTodo> response) {
        Log.i("nw", "onCompleted called with: response = {}", response);
        ArrayList todos = new ArrayList();
        for (AbsTodo todo : response) {
            // A null removedTodos filters nothing. Matching relies on the to-dos' equals through
            // contains.
            if (owner.removedTodos == null || !owner.removedTodos.contains(todo)) {
                todos.add(todo);
            }
        }
        owner.hideProgress();
        // The view is updated only if the presenter still returns one, so a detached screen is
        // skipped.
        if (FlowTodosPresenterImpl.getView3(owner) != null) {
            ((FlowTodosView) FlowTodosPresenterImpl.getView4(owner)).setListData(todos);
            ((FlowTodosView) FlowTodosPresenterImpl.getView5(owner)).hideRefreshIndicator();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("nw", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        owner.hideProgress();
        if (FlowTodosPresenterImpl.getView3(owner) != null) {
            ((FlowTodosView) FlowTodosPresenterImpl.getView5(owner)).hideRefreshIndicator();
        }
        // The error is shown through the presenter even when no view check passed above.
        owner.showError(message);
    }
}

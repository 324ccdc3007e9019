package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.detail.TodoDetailView;
import com.belrazo.util.Log;

import java.util.List;

public final class ActivitiesCallback implements Interactor.Callback<List<BinderFeed>> {
    public final TodoDetailPresenterImpl presenter;

    public ActivitiesCallback(TodoDetailPresenterImpl todoDetailPresenterImpl) {
        this.presenter = todoDetailPresenterImpl;
    }

    @Override
    public final void onCompleted(List<BinderFeed> list) {
        Log.i("qy0", "subscribeActivities - onCompleted called with: response = {}", list);
        // A null or empty list, or a detached view, is ignored, so the view keeps what it already
        // showed. peekView is checked before viewOf's result is cast.
        if (list != null && !list.isEmpty() && TodoDetailPresenterImpl.peekView(this.presenter) != null) {
            ((TodoDetailView) TodoDetailPresenterImpl.viewOf(this.presenter)).showActivities(CollectionHelpers.PathBuilder.getFromEnd(1, list), list.size());
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("qy0", "subscribeActivities - onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.showError(message);
    }
}

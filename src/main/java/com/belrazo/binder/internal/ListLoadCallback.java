package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ListLoadCallback implements Interactor.Callback {
    public final TodoCommentsPresenterImpl presenter;

    public ListLoadCallback(TodoCommentsPresenterImpl todoCommentsPresenterImpl) {
        this.presenter = todoCommentsPresenterImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        List list = (List) result;
        Log.i("ix0", "onCompleted called with: response = {}", new Object[]{list});
        this.presenter.hideProgress();
        if (TodoCommentsPresenterImpl.viewOf(this.presenter) != null) {
            TodoCommentsPresenterImpl presenter = this.presenter;
            // The activities list is created lazily on the first load.
            if (presenter.activities == null) {
                presenter.activities = new ArrayList<>();
            }
            // The list is cleared before the new items are added, so a repeated load replaces the
            // old entries instead of appending to them.
            this.presenter.activities.clear();
            this.presenter.activities.addAll(list);
            this.presenter.updateActivitiesView();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // On error, progress is hidden and the message is shown whether or not a view is attached.
        Log.e("ix0", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.hideProgress();
        this.presenter.showError(message);
    }
}

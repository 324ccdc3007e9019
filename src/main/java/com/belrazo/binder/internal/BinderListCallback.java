/*
 * Receives the result of a binder list request for the select-binder presenter. On success it
 * hides the progress indicator and gives the collection to the view. On failure it logs the code
 * and message and only hides progress, so the list already shown stays as it was.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chooser.binder.SelectBinderView;
import com.belrazo.util.Log;

import java.util.Collection;

public final class BinderListCallback implements Interactor.Callback<Collection<UserBinder>> {
    public final SelectBinderPresenterImpl presenter;

    public BinderListCallback(SelectBinderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Collection binders) {
        ((SelectBinderView) SelectBinderPresenterImpl.getViewOnCompleted(this.presenter)).hideProgress();
        ((SelectBinderView) SelectBinderPresenterImpl.getViewOnUpdate(this.presenter)).updateBinders(binders);
    }

    @Override
    public final void onError(int errorCode, String message) {
        // The error is logged but not shown to the user.
        Log.e("pq0", "Error when retrieveBinders: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        ((SelectBinderView) SelectBinderPresenterImpl.getViewOnError(this.presenter)).hideProgress();
    }
}

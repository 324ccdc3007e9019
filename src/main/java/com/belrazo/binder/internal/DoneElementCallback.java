/*
 * Handles the result of marking a selected page element as done. On success it hides progress and
 * asks the user to confirm saving and submitting, with the confirm listener bound to the same page
 * view. On failure it logs the code, hides progress and shows a generic error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.util.Log;

public final class DoneElementCallback implements Interactor.Callback<Void> {
    public final PagerFragmentImpl view;

    public DoneElementCallback(PagerFragmentImpl pagerFragmentImpl) {
        this.view = pagerFragmentImpl;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        this.view.hideProgress();
        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(), null,
                this.view.getString(R.string.Do_you_want_to_save_and_submit), R.string.Submit, R.string.Cancel,
                new SignConfirmListener(this.view));
    }

    @Override
    public final void onError(int health, String errMessage) {
        Log.e("PageView", "doneSelectedElement - onError() called with: errorCode = {}, message = {}", Integer.valueOf(health), errMessage);
        this.view.hideProgress();
        this.view.showGenericError();
    }
}

/*
 * Handles the result of creating a signee for a binder page. On success the signee's actor becomes
 * the assignee in the shared AnnotationDataMgr, and the pager view then hides progress and
 * refreshes its signer. On failure the error is logged, and the view hides progress and shows the
 * raw message. Every view call is skipped when the owner's pagerView is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

public final class CreateSigneeCallback3 implements Interactor.Callback {
    public final BinderPagerPresenter owner;

    public CreateSigneeCallback3(BinderPagerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Errors are logged at info level here, not at error level.
        Log.i("il0", "createSignee - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        if (this.owner.pagerView != null) {
            this.owner.pagerView.hideProgress();
            this.owner.pagerView.showError(message);
        }
    }

    @Override
    public void onCompleted(Object result) {
        // The assignee is set before the view check, so the data manager is updated even when no
        // view is attached.
        AnnotationDataMgr.getInstance().setAssignee(((BinderSignee) result).getActor());
        Log.i("il0", "createSignee - onCompleted() called with: response = {}", (BinderSignee) result);
        if (this.owner.pagerView != null) {
            this.owner.pagerView.hideProgress();
            this.owner.pagerView.updateSigner();
        }
    }
}

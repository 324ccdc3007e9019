/*
 * Relays the result of a public view URL request to the MeetFlowPresenter's details view. It does
 * nothing when the presenter reports no view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsView;

public final class MeetPublicViewUrlCallback implements OnRequestPublicViewUrlCallback {
    public final MeetFlowPresenter presenter;

    public MeetPublicViewUrlCallback(MeetFlowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
        if (MeetFlowPresenter.viewBeforeFailure(this.presenter) != null) {
            ((MeetFlowDetailsView) MeetFlowPresenter.viewOnFailure(this.presenter)).onPublicViewUrlFailed();
        }

    }

    @Override
    public void onRequestPublicViewUrlSuccess(String publicUrl, String pin, String passCode) {
        // Only the URL reaches the view; pin and passCode are not passed on.
        if (MeetFlowPresenter.viewBeforeSuccess(this.presenter) != null) {
            ((MeetFlowDetailsView) MeetFlowPresenter.viewOnSuccess(this.presenter)).onPublicViewUrlSuccess(publicUrl);
        }

    }
}

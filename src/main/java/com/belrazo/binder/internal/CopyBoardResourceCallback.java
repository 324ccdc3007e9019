/*
 * Reports the outcome of copying a board resource to the presenter's details view. Success and
 * failure both hide progress first and then call the matching view method. When the presenter
 * currently has no view, nothing happens.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsView;

public final class CopyBoardResourceCallback implements Interactor.Callback<Void> {
    public final MeetFlowPresenter presenter;

    public CopyBoardResourceCallback(MeetFlowPresenter meetFlowPresenter) {
        this.presenter = meetFlowPresenter;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        // The view is checked once here, and each following call reads it through its own
        // accessor.
        if (MeetFlowPresenter.viewAccessor7(this.presenter) != null) {
            ((MeetFlowDetailsView) MeetFlowPresenter.viewAccessor8(this.presenter)).hideProgress();
            ((MeetFlowDetailsView) MeetFlowPresenter.viewAccessor9(this.presenter)).onCopyBoardResourceSuccess();
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMsg) {
        if (MeetFlowPresenter.viewAccessor10(this.presenter) != null) {
            ((MeetFlowDetailsView) MeetFlowPresenter.viewAccessor11(this.presenter)).hideProgress();
            ((MeetFlowDetailsView) MeetFlowPresenter.viewAccessor12(this.presenter)).onCopyBoardResourceFailed(errorCode, errorMsg);
        }
    }
}

/*
 * Relays the result of a snap operation to the presenter's view. A failure passes on the code and
 * message; a success passes nothing from the file list. In both cases the progress indicator is
 * then hidden.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;

import java.util.List;

public final class SnapCallback2 implements Interactor.Callback<List<BinderFile>> {
    public final LiveMeetPresenterImpl presenter;

    public SnapCallback2(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.presenter = liveMeetPresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMessage) {
        // When no view is attached, the result is dropped and no view method is called.
        if (this.presenter.view != null) {
            this.presenter.view.onSnapFailed(errorCode, errorMessage);
            this.presenter.view.hideProgress();
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(List list) {
        if (this.presenter.view != null) {
            this.presenter.view.onSnapSuccess();
            this.presenter.view.hideProgress();
        }
    }
}

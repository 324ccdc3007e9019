/*
 * Presents read receipts for one binder. initialize supplies the binder; onViewCreate attaches the
 * view and creates, registers and loads an interactor for it; fetchReadReceipts asks that
 * interactor for a feed's read status. The presenter also receives binder events as the
 * interactor's callback but acts only on onUserEnterBinder, which it forwards to the view, and
 * cleanup releases the interactor.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.chat.ReadReceiptsPresenter;
import com.belrazo.binder.ui.chat.ReadReceiptsView;

import java.util.List;

public final class ReadReceiptsPresenterImpl implements ReadReceiptsPresenter, BinderInteractor.OnBinderCallback {
    /**
     * Set by initialize and required by onViewCreate, which builds the interactor around it and
     * reads its object id.
     */
    public BinderObject binder;
    public BinderInteractorImpl interactor;
    public ReadReceiptsView view;

    @Override
    public final void fetchReadReceipts(final BinderFeed binderFeed) {
        if (this.view != null) {
            this.view.showProgress();
        }
        // The fetch is skipped when there is no interactor, which is the case before onViewCreate
        // and after cleanup.
        if (this.interactor != null) {
            // The fetch result is handled by ReadStatusCallback with this presenter.
            this.interactor.fetchFeedStatus(binderFeed, (com.belrazo.binder.model.interactor.Interactor.Callback) new ReadStatusCallback(this));
        }
    }

    @Override
    public final void onViewCreate(MvpView view) {
        this.view = (ReadReceiptsView) view;
        // initialize must have run first, since the interactor is built around the binder and the
        // load below reads its object id.
        this.interactor = new BinderInteractorImpl(this.binder);
        // Registers this presenter as the receiver of binder events, including onUserEnterBinder.
        this.interactor.init(this);
        this.interactor.load(this.binder.getObjectId(), null);
    }

    @Override
    public final void initialize(Object params) {
        this.binder = (BinderObject) params;
    }

    @Override
    public final void onViewDestroy() {
    }

    @Override
    public final void cleanup() {
        if (this.interactor != null) {
            this.interactor.cleanup();
            // The interactor is nulled after cleanup, so a later fetch skips it and a second
            // cleanup does nothing.
            this.interactor = null;
        }
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus status) {
        if (this.view != null) {
            this.view.onUserEnterBinder(status);
        }
    }

    /**
     * The remaining binder events are received but ignored by this presenter.
     */
    @Override
    public final void onBinderUpdated() {
    }

    @Override
    public final void onBinderUpToDate() {
    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String errorMessage) {
    }

    @Override
    public final void onBinderMembersCreated(List<BinderMember> list) {
    }

    @Override
    public final void onBinderMembersUpdated(List<BinderMember> list) {
    }

    @Override
    public final void onBinderMembersDeleted(List<BinderMember> list) {
    }

    @Override
    public final void onBinderDeleted() {
    }

    @Override
    public final void onBinderThumbnailUpdated() {
    }

    @Override
    public final void onBinderMemberTyping(BinderMember binderMember, long typingTime) {
    }

    @Override
    public final void onBinderLoadSuccess(boolean isFullLoaded) {
    }

    @Override
    public final void onBinderLoadFailed(int errorCode, String errorMessage) {
    }

    @Override
    public final void onBinderLoadError(int errorCode, String errorMessage) {
    }
}

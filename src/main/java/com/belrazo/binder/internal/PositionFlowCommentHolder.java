package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;

/**
 * Presenter of a position comment's details (PositionCommentFragment). Besides the flow work of
 * FlowDetailsPresenter it holds the interactor of the comment's page, through which the comment
 * and its replies are edited and deleted, and which reports page changes to PositionFlowCallback:
 * updated position comments refresh the view, a deleted page closes it.
 */
public final class PositionFlowCommentHolder extends FlowDetailsPresenter {
    public PageProfileInteractorImpl pageInteractor;

    @Override
    public void onBinderLoadSuccess(boolean isFromCache) {
        super.onBinderLoadSuccess(isFromCache);
        if (pageInteractor == null && baseObject instanceof BinderComment) {
            BinderPage page = ((BinderComment) baseObject).getPage();
            if (page != null) {
                pageInteractor = new PageProfileInteractorImpl();
                pageInteractor.init(page, new PositionFlowCallback(this));
                pageInteractor.subscribe();
            }
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (pageInteractor != null) {
            pageInteractor.cleanup();
            pageInteractor = null;
        }
    }

    public static MvpView getView(PositionFlowCommentHolder presenter) {
        return presenter.mView;
    }

    public static MvpView getDetailsView(PositionFlowCommentHolder presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnCommentsUpdated(PositionFlowCommentHolder presenter) {
        return presenter.mView;
    }

    public static MvpView getViewToNotifyUpdate(PositionFlowCommentHolder presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnPageDeleted(PositionFlowCommentHolder presenter) {
        return presenter.mView;
    }

    public static MvpView getViewToClose(PositionFlowCommentHolder presenter) {
        return presenter.mView;
    }
}

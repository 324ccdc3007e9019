/*
 * Page-profile listener for the position-flow details screen that reacts to two page events:
 * updated position comments refresh the shown object, and a deleted page closes the screen. Every
 * other page, element, comment, vector and activity event is received and ignored. Both reactions
 * go through static accessors on PositionFlowCommentHolder and run only when the holder returns a
 * non-null view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.ui.flow.position.PositionFlowDetailsView;

import java.util.List;

public final class PositionFlowCallback implements PageProfileInteractor.OnBinderPageCallback {
    /**
     * The holder is asked for its view on every event rather than the view being cached here.
     */
    public final PositionFlowCommentHolder view;

    public PositionFlowCallback(PositionFlowCommentHolder positionFlowCommentHolder) {
        this.view = positionFlowCommentHolder;
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPositionCommentsUpdated(List list) {
        if (PositionFlowCommentHolder.getViewOnCommentsUpdated(this.view) != null) {
            ((PositionFlowDetailsView) PositionFlowCommentHolder.getViewToNotifyUpdate(this.view)).notifyBaseObjectUpdate();
        }
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPositionCommentsCreated(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPositionCommentsDeleted(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageElementsUpdated(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageElementsCreated(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageElementsDeleted(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageUpdated() {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageDeleted() {
        if (PositionFlowCommentHolder.getViewOnPageDeleted(this.view) != null) {
            ((PositionFlowDetailsView) PositionFlowCommentHolder.getViewToClose(this.view)).onClose();
        }
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageCommentsUpdated(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageCommentsCreated(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageVectorUpdated() {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageCommentsDeleted(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageActivitiesUpdated(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageActivitiesCreated(List list) {
    }

    @Override // com.belrazo.binder.model.interactor.PageProfileInteractor.OnBinderPageCallback
    public void onPageActivitiesDeleted(List list) {
    }
}

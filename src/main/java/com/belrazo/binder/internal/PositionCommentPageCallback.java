package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.PageProfileInteractor;

import java.util.List;

/**
 * Page events of an interactor kept only to create or move a position comment: the pager shows the
 * comments through its own subscriptions, so every event is ignored here.
 */
public final class PositionCommentPageCallback implements PageProfileInteractor.OnBinderPageCallback {

    @Override
    public void onPositionCommentsUpdated(List<BinderPositionComment> list) {
    }

    @Override
    public void onPositionCommentsCreated(List<BinderPositionComment> list) {
    }

    @Override
    public void onPositionCommentsDeleted(List<BinderPositionComment> list) {
    }

    @Override
    public void onPageElementsUpdated(List<BinderPageElement> list) {
    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> list) {
    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> list) {
    }

    @Override
    public void onPageUpdated() {
    }

    @Override
    public void onPageDeleted() {
    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> list) {
    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> list) {
    }

    @Override
    public void onPageVectorUpdated() {
    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> list) {
    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> list) {
    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> list) {
    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> list) {
    }
}

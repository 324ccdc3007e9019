/*
 * Subscribes to updates for a single binder page. initialize creates a page profile interactor
 * with this presenter as its callback and subscribes it, and cleanup releases it. Every page,
 * element, comment, position comment, vector and activity callback has an empty body. Apart from
 * the interactor, the presenter only keeps the view handed to onViewCreate. The constructor calls
 * SdkFactory.getBinderSdk and ignores the result.
 */
package com.belrazo.binder.ui.page;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;

import java.util.List;

public class PagePresenterImpl implements PagePresenter<PageView>, PageProfileInteractor.OnBinderPageCallback {

    public PageView view;
    /**
     * Set by initialize and cleared by cleanup; the null check makes repeated cleanup calls, or a
     * cleanup before initialize, do nothing.
     */
    public PageProfileInteractorImpl interactor;

    public PagePresenterImpl() {
        SdkFactory.getBinderSdk();
    }

    @Override
    public void initialize(BinderPage binderPage) {
        interactor = new PageProfileInteractorImpl();
        // init runs before subscribe, so the interactor already has its page and this callback
        // when it subscribes.
        interactor.init(binderPage, this);
        interactor.subscribe();
    }

    @Override
    public void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void onViewCreate(PageView view) {
        // The view is stored here but no callback in this class reads it.
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
    }

    @Override
    public void onPageUpdated() {

    }

    @Override
    public void onPageDeleted() {

    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> elements) {

    }

    @Override
    public void onPageElementsUpdated(List<BinderPageElement> elements) {

    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> elements) {

    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> comments) {

    }

    @Override
    public void onPositionCommentsCreated(List<BinderPositionComment> comments) {

    }

    @Override
    public void onPositionCommentsDeleted(List<BinderPositionComment> comments) {

    }

    @Override
    public void onPositionCommentsUpdated(List<BinderPositionComment> comments) {

    }

    @Override
    public void onPageVectorUpdated() {

    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> activities) {

    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> activities) {

    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> activities) {

    }
}

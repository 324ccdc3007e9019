/*
 * Presenter for a web page view. It binds to a BinderPage through a PageProfileInteractorImpl and
 * chooses what the view shows from the page type. initialize must come before onViewCreate for
 * anything to appear, and onViewDestroy clears the interactor and the view. Of the interactor
 * callbacks, only onPageVectorUpdated acts: it repeats the type-based choice made at view
 * creation, and the others do nothing.
 */
package com.belrazo.binder.ui.page.web;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.core.internal.WebDownloadListener2;

import java.util.List;

public class WebPagePresenterImpl implements WebPagePresenter, PageProfileInteractor.OnBinderPageCallback {
    public BinderPage page;
    public WebPageView view;

    public PageProfileInteractorImpl interactor;

    @Override
    public void initialize(final BinderPage page) {
        this.page = page;
        // Each initialize builds and subscribes a new interactor with this presenter as its
        // callback, so page changes arrive in the methods below.
        interactor = new PageProfileInteractorImpl();
        interactor.init(this.page, this);
        interactor.subscribe();
    }

    @Override
    public void onViewCreate(WebPageView view) {
        this.view = view;
        if (page != null) {
            // Type 60 loads the page URL as web content. Type 20 shows progress and starts a
            // vector download whose listener wraps this presenter. Any other type shows nothing.
            switch (page.getType()) {
                case 60:
                    this.view.showWebContent(page.getUrl(), true);
                    break;
                case 20:
                    if (view != null) {
                        view.showProgress();
                    }
                    page.downloadVectorPath(new WebDownloadListener2(this));
                    break;
            }
        }
    }

    @Override
    public void onViewDestroy() {
        if (null != interactor) {
            interactor.cleanup();
            // Set to null so a second onViewDestroy leaves the interactor alone.
            interactor = null;
        }
        // The page is kept, so a later onViewCreate can show it again without a new initialize.
        view = null;
    }

    @Override
    public void onPageUpdated() {
    }

    @Override
    public void onPageDeleted() {

    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> pageElements) {

    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> pageElementes) {

    }

    @Override
    public void onPageElementsUpdated(List<BinderPageElement> pageElementes) {

    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> fileActivities) {

    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> fileActivities) {

    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> fileActivities) {

    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> comments) {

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
        // Makes the same choice as onViewCreate, but both branches check view, since it is null
        // after onViewDestroy. For type 20 the download still starts even with no view.
        if (page != null) {
            switch (page.getType()) {
                case 60:
                    if (view != null) {
                        this.view.showWebContent(page.getUrl(), true);
                    }
                    break;
                case 20:
                    if (view != null) {
                        view.showProgress();
                    }
                    page.downloadVectorPath(new WebDownloadListener2(this));
                    break;
            }
        }
    }
}

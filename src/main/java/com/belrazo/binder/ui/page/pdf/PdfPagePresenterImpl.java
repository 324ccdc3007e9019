/*
 * Connects a BinderPage to a PdfPageView: initialize stores the page and subscribes a
 * PageProfileInteractorImpl for page change callbacks, and onViewCreate shows progress and starts
 * the vector download through a PdfDownloadListener wrapping this presenter. Of the callbacks only
 * onPageUpdated acts, by showing the background again; the rest are empty. initialize must come
 * before onViewCreate or no download starts, and cleanup ends the subscription.
 */
package com.belrazo.binder.ui.page.pdf;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.core.internal.PdfDownloadListener;

import java.util.List;

public class PdfPagePresenterImpl implements PdfPagePresenter, PageProfileInteractor.OnBinderPageCallback {
    public BinderPage page;
    public PdfPageView view;
    public String backgroundPath;
    public PageProfileInteractorImpl interactor;

    @Override
    public void cleanup() {
        if (null != interactor) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void initialize(BinderPage page) {
        this.page = page;
        // A null page is replaced by an empty BinderPage in the field, so onPageUpdated can read
        // its type without hitting null.
        if (page == null) {
            this.page = new BinderPage();
        }
        interactor = new PageProfileInteractorImpl();
        interactor.init(page, this);
        interactor.subscribe();
    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> list) {

    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> list) {

    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> list) {

    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> list) {

    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> list) {

    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> list) {

    }

    @Override
    public void onPageDeleted() {

    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> list) {

    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> list) {

    }

    @Override
    public void onPageElementsUpdated(List<BinderPageElement> list) {

    }

    @Override
    public void onPageUpdated() {
        // Updates reach the view only while one is attached, the page type is not 0 and the
        // annotation data's sign stage is 0. The rotation is reduced modulo 360, so 450 becomes
        // 90, while a negative value stays negative, as -90 remains -90.
        if (null != view && page.getType() != 0 &&
                AnnotationDataMgr.getInstance().getSignStage() == 0) {
            view.showBackground(backgroundPath, (int) (page.getRotation() % 360));
        }
    }

    @Override
    public void onPageVectorUpdated() {

    }

    @Override
    public void onPositionCommentsCreated(List<BinderPositionComment> list) {

    }

    @Override
    public void onPositionCommentsDeleted(List<BinderPositionComment> list) {

    }

    @Override
    public void onPositionCommentsUpdated(List<BinderPositionComment> list) {

    }

    @Override
    public void onViewCreate(PdfPageView view) {
        this.view = view;
        this.view.showProgress();
        if (page != null) {
            page.downloadVectorPath(new PdfDownloadListener(this));
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }
}

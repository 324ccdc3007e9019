package com.belrazo.binder.ui.page.web;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.List;

public interface WebPagePresenter extends MvpPresenter<WebPageView, BinderPage> {

    /**
     * Nothing to release: onViewDestroy already cleans up the page's interactor.
     */
    @Override
    default void cleanup() {
    }

    void onPageElementsCreated(List<BinderPageElement> pageElements);

    void onPageElementsDeleted(List<BinderPageElement> pageElementes);

    void onPageElementsUpdated(List<BinderPageElement> pageElementes);

    void onPageActivitiesCreated(List<BinderFeed> fileActivities);

    void onPageActivitiesDeleted(List<BinderFeed> fileActivities);

    void onPageActivitiesUpdated(List<BinderFeed> fileActivities);

    void onPageCommentsCreated(List<BinderComment> comments);

    void onPageCommentsDeleted(List<BinderComment> comments);

    void onPageCommentsUpdated(List<BinderComment> comments);

    void onPositionCommentsCreated(List<BinderPositionComment> comments);

    void onPositionCommentsDeleted(List<BinderPositionComment> comments);

    void onPositionCommentsUpdated(List<BinderPositionComment> comments);
}

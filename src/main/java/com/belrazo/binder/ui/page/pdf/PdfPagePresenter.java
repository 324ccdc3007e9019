package com.belrazo.binder.ui.page.pdf;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.List;

public interface PdfPagePresenter extends MvpPresenter<PdfPageView, BinderPage> {

    void onPageActivitiesCreated(List<BinderFeed> list);

    void onPageActivitiesDeleted(List<BinderFeed> list);

    void onPageActivitiesUpdated(List<BinderFeed> list);

    void onPageCommentsCreated(List<BinderComment> list);

    void onPageCommentsDeleted(List<BinderComment> list);

    void onPageCommentsUpdated(List<BinderComment> list);

    void onPageElementsCreated(List<BinderPageElement> list);

    void onPageElementsDeleted(List<BinderPageElement> list);

    void onPageElementsUpdated(List<BinderPageElement> list);

    void onPositionCommentsCreated(List<BinderPositionComment> list);

    void onPositionCommentsDeleted(List<BinderPositionComment> list);

    void onPositionCommentsUpdated(List<BinderPositionComment> list);
}

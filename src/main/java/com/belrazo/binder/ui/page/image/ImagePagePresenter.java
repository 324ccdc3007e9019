package com.belrazo.binder.ui.page.image;

import android.content.Context;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.List;

public interface ImagePagePresenter extends MvpPresenter<ImagePageView, BinderPage>, ModelCallback {

    void onPageCommentsCreated(List<BinderComment> list);

    void onPageCommentsUpdated(List<BinderComment> list);

    void onPageCommentsDeleted(List<BinderComment> list);

    void onPageElementsCreated(List<BinderPageElement> list);

    void onPageElementsUpdated(List<BinderPageElement> list);

    void onPageElementsDeleted(List<BinderPageElement> list);

    void onPageActivitiesCreated(List<BinderFeed> list);

    void onPageActivitiesUpdated(List<BinderFeed> list);

    void onPageActivitiesDeleted(List<BinderFeed> list);

    void onPositionCommentsCreated(List<BinderPositionComment> list);

    void onPositionCommentsDeleted(List<BinderPositionComment> list);

    void onPositionCommentsUpdated(List<BinderPositionComment> list);

    void downloadBackgroundPath();

    void setContext(Context context);

    void createElement(String resName, String svgTag, int elementType, List<String> paths, List<String> names, Interactor.Callback<Void> callback);

    void deleteElement(String resName, int elementType, Interactor.Callback<Void> callback);

    void getResourcePath(String resName, String svgTag, Interactor.Callback<String> callback);

    void updateElement(String resName, String svgTag, int elementType, List<String> paths, List<String> names, Interactor.Callback<Void> callback);

    void downloadOriginalPath();
}

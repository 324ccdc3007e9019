package com.belrazo.binder.ui.page.image;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ImagePageView extends MvpView {

    void addElements(List<BinderPageElement> elements);

    void deleteElements(List<BinderPageElement> elements);

    void idMap(String oldId, String newId);

    boolean isNetworkAvailable();

    void loadResourceForElement(String resourceId);

    void showBackground(String path);

    void showBackground(String path, int rotation, boolean showAsBitmap, boolean backgroundOnly);

    void setProgress(int current, int total);

    void hiddenNewPositionCommets();

    void showElements(List<BinderPageElement> elements);

    void showGenericError();

    void showNetworkError();

    void showPlayButton(boolean show);

    void showPositionComments(List<BinderPositionComment> positionComments);

    void showWhiteBoardBackground();

    void updateElements(List<BinderPageElement> elements);
}

package com.belrazo.binder.ui.annotation.pageview.layer.callback;

import com.belrazo.binder.model.interactor.Interactor;
import java.util.List;

public interface ModelCallback {

    void createElement(String pageId, String id, int index, List children, List oddChildren, Interactor.Callback callback);

    void deleteElement(String binderId, int pageIndex, Interactor.Callback callback);

    void getResourcePath(String pageId, String id, Interactor.Callback callback);

    void updateElement(String pageId, String id, int index, List children, List oddChildren, Interactor.Callback callback);
}

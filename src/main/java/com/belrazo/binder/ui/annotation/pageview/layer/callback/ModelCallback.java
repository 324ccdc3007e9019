package com.belrazo.binder.ui.annotation.pageview.layer.callback;

import com.belrazo.binder.model.interactor.Interactor;
import java.util.List;

public interface ModelCallback {

    void createElement(String pageId, String id, int index, List<String> children, List<String> oddChildren, Interactor.Callback<Void> callback);

    void deleteElement(String binderId, int pageIndex, Interactor.Callback<Void> callback);

    void getResourcePath(String pageId, String id, Interactor.Callback<String> callback);

    void updateElement(String pageId, String id, int index, List<String> children, List<String> oddChildren, Interactor.Callback<Void> callback);
}

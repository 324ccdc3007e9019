package com.belrazo.binder.ui.annotation.pageview.layer.callback;

public interface DrawCallback {

    void editSelectedElement();

    float getScale();

    void invalidateDrawLayer();

    boolean isMovableLayerVisible();

    void onDrawFinished();
}

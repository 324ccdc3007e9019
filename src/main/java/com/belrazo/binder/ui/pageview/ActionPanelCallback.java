package com.belrazo.binder.ui.pageview;

public interface ActionPanelCallback {

    void showRecIndicator(boolean p0);
}

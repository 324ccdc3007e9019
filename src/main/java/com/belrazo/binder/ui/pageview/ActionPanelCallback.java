package com.belrazo.binder.ui.pageview;

public interface ActionPanelCallback {

    void showRecIndicator(boolean p0);

    boolean canAddPage();

    boolean canCreateToDo();

    boolean canDeletePage();

    boolean canForwardPage();

    boolean canRotatePage();
}

package com.belrazo.binder.ui.files;

public interface SelectableHolder {

    int getPosition();

    void setSelectable(boolean p0);

    void setActivated(boolean activated);

    boolean isSelectable();

    boolean isActivated();
}

package com.belrazo.binder.ui.files;

public interface SelectableHolder {

    void getPosition();

    void setSelectable(boolean p0);
}

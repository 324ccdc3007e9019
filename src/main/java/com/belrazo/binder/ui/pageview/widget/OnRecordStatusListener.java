package com.belrazo.binder.ui.pageview.widget;

public interface OnRecordStatusListener {

    void onRecordTimeTick(int p0);
}

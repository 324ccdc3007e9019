package com.belrazo.binder.ui.page;

import com.belrazo.binder.ui.base.MvpView;

public interface PageView extends MvpView {

    void setProgress(int p0, int p1);
}

package com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature;

import com.belrazo.binder.ui.base.MvpView;

public interface ISignatureView extends MvpView {

    void init(String path, String id, boolean isInitials);

    boolean save();
}

package com.belrazo.binder.ui.pageview.annotation.widget;

import com.belrazo.binder.ui.base.MvpView;

public interface FontSelectView extends MvpView {
}

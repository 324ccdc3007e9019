package com.belrazo.binder.ui.annotation.pageview;

import com.belrazo.binder.ui.base.MvpView;

public interface IAnnotationView extends MvpView {
}

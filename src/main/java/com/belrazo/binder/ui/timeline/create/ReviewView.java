package com.belrazo.binder.ui.timeline.create;

import com.belrazo.binder.ui.base.MvpView;

public interface ReviewView extends MvpView {
}

package com.belrazo.binder.ui.highlights;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface HighLightsPresenter extends MvpPresenter<MvpView, Object> {
}

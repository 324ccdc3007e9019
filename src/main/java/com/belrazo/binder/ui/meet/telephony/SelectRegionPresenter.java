package com.belrazo.binder.ui.meet.telephony;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface SelectRegionPresenter extends MvpPresenter<MvpView, Object> {
}

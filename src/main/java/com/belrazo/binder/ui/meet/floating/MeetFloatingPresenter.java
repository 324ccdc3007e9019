package com.belrazo.binder.ui.meet.floating;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface MeetFloatingPresenter extends MvpPresenter<MvpView, Void> {
}

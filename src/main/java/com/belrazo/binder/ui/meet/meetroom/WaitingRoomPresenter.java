package com.belrazo.binder.ui.meet.meetroom;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface WaitingRoomPresenter extends MvpPresenter<MvpView, Object> {
}

package com.belrazo.binder.ui.meet.ring;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface MeetRingPresenter extends MvpPresenter<MvpView, Object> {

    void checkJoin(String type);

    void joinMeet();

    void dismiss();
}

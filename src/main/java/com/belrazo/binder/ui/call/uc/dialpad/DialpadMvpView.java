package com.belrazo.binder.ui.call.uc.dialpad;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpView;

public interface DialpadMvpView extends MvpView {

    void navigateToCall(UserObject user, String phoneNumber);

    void showCallFailedAlert();
}

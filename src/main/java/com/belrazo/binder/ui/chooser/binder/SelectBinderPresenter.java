package com.belrazo.binder.ui.chooser.binder;

import android.os.Bundle;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface SelectBinderPresenter extends MvpPresenter<MvpView, Object> {

    void createBinder(String binderName);

    void onBoardSelected(UserBinder binder, Bundle params);

    void loadBinders();
}

package com.belrazo.binder.ui.chooser.binder;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.Collection;

public interface SelectBinderView extends MvpView {

    void onNewBinderCreateFailed(int p0, String p1);

    void onNewBinderCreateSuccess(UserBinder p0);

    void updateBinders(Collection p0);
}

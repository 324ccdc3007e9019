package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * Contract for the list of binders shared with a user.
 */
public interface SharedBindersContract {
    interface View extends MvpView {
        void showSharedBinders(List<UserBinder> sharedBinders);
    }

    /** Initialized with the user. */
    interface Presenter extends MvpPresenter<MvpView, Object> {
    }
}

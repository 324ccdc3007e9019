/*
 * Presenter for the change-password screen whose single field is the view reference stored by
 * onViewCreate. The fragment and PasswordUpdateCallback read that field to drive progress,
 * navigation and toasts.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import android.content.Context;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public final class ChangePasswordPresenter implements MvpPresenter {
    public ChangePasswordView view;

    @Override
    public final void initialize(Object data) {
        Context context = (Context)data;
    }

    @Override
    public final void onViewCreate(MvpView mvpView) {
        this.view = (ChangePasswordView)mvpView;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void onViewDestroy() {
    }

}

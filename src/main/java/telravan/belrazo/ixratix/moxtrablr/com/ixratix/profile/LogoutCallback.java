/*
 * Finishes a logout request for the profile screen. On success and on error alike, it hides the
 * presenter's progress and tells the hosting main activity to log out, so the user is logged out
 * even when the request fails.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import com.belrazo.binder.ui.base.MvpView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

public final class LogoutCallback implements MEPInteractor.Callback<Object> {
    public final ProfilePresenter presenter;

    public LogoutCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        MvpView view = this.presenter.view;
        // There is nothing to update once the presenter has lost its view. The casts below need
        // that view to be a ProfileFragment hosted in an MEPMainActivity.
        if (view != null) {
            view.hideProgress();
            ((MEPMainActivity) ((ProfileFragment) this.presenter.view).getActivity()).onLogout();
        }
    }

    @Override
    public void onError(int errorCode, String errorDescription) {
        MvpView view = this.presenter.view;
        // Same handling as success, so a failed logout call still ends the session locally.
        if (view != null) {
            view.hideProgress();
            ((MEPMainActivity) ((ProfileFragment) this.presenter.view).getActivity()).onLogout();
        }
    }
}

package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

/**
 * Handles the logout result for the timeline screen. Either outcome dismisses the progress dialog.
 */
public final class LogoutCallback implements MEPInteractor.Callback {
    public final TimelineFragment fragment;

    public LogoutCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * This function first dismiss the process dialog and then logs the user out through the main activity.
     */
    @Override
    public final void onCompleted(Object enrollment) {

        // The dialog may never have been created. The host activity must be an MEPMainActivity, or
        // the cast below throws ClassCastException.
        if(fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        ((MEPMainActivity)fragment.getActivity()).onLogout();

    }


    /**
     * This function will dismiss the process dialog if the logout fails.
     */
    @Override
    public final void onError(int code, String message) {

        // On failure the user stays logged in and no message is shown.
        if(fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

    }
}

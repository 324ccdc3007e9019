/*
 * Sends the user to the main screen when an SDK call finishes, using the context held by the
 * profile interactor it was built with. Success and error take the same path, so navigation
 * happens whatever the outcome and the error code and message are not used.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;

public final class MainNavigationCallback implements ApiCallback<Void> {
    public final MEPMyProfileInteractorImpl interactor;

    public MainNavigationCallback(MEPMyProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Navigator.navigateToMain(interactor.context);
    }

    @Override
    public void onError(int code, String msg) {
        Navigator.navigateToMain(interactor.context);
    }
}

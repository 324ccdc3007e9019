/*
 * Runs the steps that follow login on both outcomes. Each path enables the status alarm, starts
 * UnreadCountService, resets the stored user status version to 0, and starts
 * InternalContactsService, in that order. Success then completes the LoginSessionCallback with
 * null. An error goes to that callback's helper, with the message looked up from the code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UnreadCountService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public final class PostLoginCallback implements MEPInteractor.Callback {

    public final MEPLoginInteractorImpl interactor;
    public final LoginSessionCallback callback;

    public PostLoginCallback(MEPLoginInteractorImpl loginInteractor, LoginSessionCallback nextCallback) {
        this.interactor = loginInteractor;
        this.callback = nextCallback;
    }

    @Override
    public final void onCompleted(Object param) {
        this.interactor.setAlarmForStatus(true);
        // The intent is built from the application context but started through interactor.context.
        this.interactor.context.startService(new Intent(this.interactor.context.getApplicationContext(),
                UnreadCountService.class));
        PreferenceManager.setUserStatusVesion(this.interactor.context, 0);
        this.interactor.context.startService(new Intent(this.interactor.context.getApplicationContext(),
                InternalContactsService.class));

        // param is not passed on. The next callback always receives null.
        callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        this.interactor.setAlarmForStatus(true);
        this.interactor.context.startService(new Intent(this.interactor.context.getApplicationContext(),
                UnreadCountService.class));
        PreferenceManager.setUserStatusVesion(this.interactor.context, 0);
        this.interactor.context.startService(new Intent(this.interactor.context.getApplicationContext(),
                InternalContactsService.class));

        // The incoming errorMsg is ignored. The error skips the LoginSessionCallback's own methods
        // and goes to its helper.
        this.callback.helper.onFailure(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}

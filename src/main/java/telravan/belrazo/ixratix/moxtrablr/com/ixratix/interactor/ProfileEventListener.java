package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.common.EventListener;

/**
 * Passes SDK events, with their Boolean payload, to whatever session-expire callback the interactor
 * holds at that moment; with no callback set the event is dropped.
 */
public final class ProfileEventListener implements EventListener<Boolean> {

    public final MEPMyProfileInteractorImpl profileInteractor;

    public ProfileEventListener(MEPMyProfileInteractorImpl profileInteractor) {
        this.profileInteractor = profileInteractor;
    }

    @Override
    public final void onEvent(Boolean data) {
        MEPInteractor.Callback sessionExpireCallback = profileInteractor.sessionExpireCallback;
        if (sessionExpireCallback != null) {
            sessionExpireCallback.onCompleted(data);
        }
    }
}

/*
 * Receives the meet room from a subscription and fans it out to every profile callback registered
 * on the interactor; errors are only logged.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.util.Log;

/**
 * Callback for subscribeMeetRoom; tells every registered profile callback that the meet room was updated.
 */
public final class MyProfileMeetRoomCallback implements Interactor.Callback {

    public final MyProfileInteractorImpl interactor;

    public MyProfileMeetRoomCallback(MyProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result is cast to BinderObject, so a result of another type throws here; a null
        // result is passed on as null.
        final BinderObject room = (BinderObject) result;
        // Iterating while holding the interactor's monitor means changes to its callbacks made
        // under the same lock cannot interleave with this loop.
        synchronized (interactor) {
            for (MyProfileInteractor.OnMyProfileCallback callback : interactor.callbacks) {
                callback.onMeetRoomUpdated(room);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Errors reach no registered callback; they are only written to the log.
        Log.e("MyProfileInteractorImpl", "subscribeMeetRoom: errorCode={}, message={}",
                errorCode, errorMessage);
    }

}

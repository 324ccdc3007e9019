/*
 * Decides how to enter a meeting once a binder query finishes. If the result is a UserBinder owned
 * by the current user, a new BinderInteractorImpl loads it and LiveSessionLoadCallback carries on
 * from there. Otherwise, and also when the query fails, the stored request is sent through
 * interactor.joinMeet with the original callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

public final class SessionDiffCallback implements Interactor.Callback {
    public final LiveSessionInteractorImpl interactor;
    /**
     * Kept so that the fallback join reuses the same request and the caller's callback.
     */
    public final JsonRequest request;
    public final Interactor.Callback callback;

    public SessionDiffCallback(LiveSessionInteractorImpl interactor, JsonRequest request,
                               Interactor.Callback callback) {
        this.interactor = interactor;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object data) {
        // Expects a UserBinder or null; any other type would throw ClassCastException.
        UserBinder userBinder = (UserBinder) data;
        Log.i("LiveSessionInteractorImpl", "queryMeet-onCompleted");
        if (userBinder != null && userBinder.isOwner()) {
            Log.i("LiveSessionInteractorImpl", "queryMeet-onCompleted: i'm original host");
            // The new interactor is initialised before load. This object and that interactor go to
            // LiveSessionLoadCallback so the load result can continue the flow.
            BinderInteractorImpl binderInteractor = new BinderInteractorImpl();
            binderInteractor.init(null);
            binderInteractor.load(userBinder, new LiveSessionLoadCallback(this, binderInteractor));
        } else {
            interactor.joinMeet(request, callback);
        }
    }

    @Override
    public void onError(int errorCode, String errorDescription) {
        // A failed query falls back to joining; its error code and description are not passed on.
        interactor.joinMeet(request, callback);
    }
}

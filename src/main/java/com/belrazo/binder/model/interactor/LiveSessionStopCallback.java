/*
 * First step of a chained stop: once the live session stop completes, a page still shared as a
 * screen share is deleted before the outer callback finishes. The later steps run through
 * StopSharingCallback.
 */
package com.belrazo.binder.model.interactor;

public final class LiveSessionStopCallback implements Interactor.Callback<Void> {
    public final LiveSessionInteractorImpl impl;
    public final Interactor.Callback callback;

    public LiveSessionStopCallback(LiveSessionInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void result) {
        // Without a screen-share page the chain ends here; otherwise StopSharingCallback carries
        // on and reaches the outer callback through this object's fields.
        if (impl.getSharingPage() != null && impl.getSharingPage().isScreenShare()) {
            impl.deletePage(impl.getSharingPage(), new StopSharingCallback(this));
        } else if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}

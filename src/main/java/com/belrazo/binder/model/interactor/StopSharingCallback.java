/*
 * Second step of the live-session stop chain: after the screen-share page is deleted, it asks the
 * parent's interactor to stop page sharing, and any failure goes to the parent's outer callback.
 */
package com.belrazo.binder.model.interactor;

public final class StopSharingCallback implements Interactor.Callback<Void> {
    public final LiveSessionStopCallback parent;

    public StopSharingCallback(LiveSessionStopCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompleted(Void result) {
        // The next step receives this object wrapped in a NestedCallbackWrapper.
        parent.impl.stopPageSharing(new NestedCallbackWrapper(this));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (parent.callback != null) {
            parent.callback.onError(errorCode, errorMessage);
        }
    }
}

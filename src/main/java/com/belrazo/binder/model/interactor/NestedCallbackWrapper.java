/*
 * Relays an inner operation's outcome to the callback held by the stop-sharing callback's parent.
 * Completion is reported with null whatever the inner result was, and errors pass through with
 * code and message unchanged. The parent's callback is looked up on each call, not captured in the
 * constructor.
 */
package com.belrazo.binder.model.interactor;

public final class NestedCallbackWrapper implements Interactor.Callback {
    public final StopSharingCallback stopSharingCallback;

    public NestedCallbackWrapper(StopSharingCallback stopSharingCallback) {
        this.stopSharingCallback = stopSharingCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        Interactor.Callback callback = this.stopSharingCallback.parent.callback;
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Interactor.Callback callback = this.stopSharingCallback.parent.callback;
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}

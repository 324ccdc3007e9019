/*
 * Bridges an SDK action listener to an interactor callback: each onAction casts the action's data
 * payload to a String feed id and passes it to the wrapped callback's onCompleted, ignoring the
 * view.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.common.ActionListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

/**
 * Adapter to pass Action Listener to API Callback
 */
public final class ActionCallbackAdapter implements ActionListener {
    public final MEPInteractor.Callback callback;

    public ActionCallbackAdapter(final MEPInteractor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAction(final View view, final Object data) {
        String feedId = (String) data;
        this.callback.onCompleted(feedId);
    }
}

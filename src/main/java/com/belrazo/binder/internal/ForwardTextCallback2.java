/*
 * Ends the progress indicator after forwarding a text message from the flow details presenter. A
 * failure is only logged; nothing is shown to the user.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ForwardTextCallback2 implements Interactor.Callback<Void> {
    public final TextMessageFlowDetailsPresenter presenter;

    public ForwardTextCallback2(TextMessageFlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        this.presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("qv0", "forwardTextMessage errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.hideProgress();
    }
}

/*
 * When the call behind this ApiCallback completes, starts the stored intent from the dial-in
 * view's context; a failure is ignored.
 */
package com.belrazo.binder.internal;

import android.content.Intent;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class OpenIntentCallback implements ApiCallback {
    public final DialInPresenterImpl presenter;
    public final Intent intent;

    public OpenIntentCallback(DialInPresenterImpl dialInPresenterImpl, Intent intent) {
        this.presenter = dialInPresenterImpl;
        this.intent = intent;
    }

    /**
     * The dial-in view is cast to an androidx Fragment, and a Fragment that is not attached
     * returns a null context from getContext.
     */
    @Override
    public final void onCompleted(Object result) {
        ((androidx.fragment.app.Fragment) this.presenter.dialInView).getContext().startActivity(this.intent);
    }

    @Override
    public final void onFailed(SessionError sessionError) {
    }
}

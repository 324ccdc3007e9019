/*
 * Reports the outcome of a meet session call to the participant view's footer: true on completion,
 * false on failure. Both paths read host.view each time and do nothing when it is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ParticipantFooterCallback implements ApiCallback<Void> {

    public final ParticipantPresenterImpl host;

    public ParticipantFooterCallback(ParticipantPresenterImpl host) {
        this.host = host;
    }

    @Override
    public final void onCompleted(Void result) {
        ParticipantView view = host.view;
        if (view != null) {
            view.updateFooterView(true);
        }
    }

    @Override
    public final void onFailed(SessionError exception) {
        ParticipantView view = host.view;
        if (view != null) {
            view.updateFooterView(false);
        }
    }
}

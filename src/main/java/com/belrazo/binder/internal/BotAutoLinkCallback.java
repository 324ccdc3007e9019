/*
 * Relays a bot auto-link request's result to the text-message flow details screen. Both outcomes
 * hide the presenter's progress indicator, and only success passes the returned link on for
 * navigation.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.textmessage.TextMessageFlowDetailsView;

public final class BotAutoLinkCallback implements Interactor.Callback<String> {
    public final TextMessageFlowDetailsPresenter presenter;

    public BotAutoLinkCallback(TextMessageFlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(String autoLink) {
        presenter.hideProgress();
        // Navigation happens only while a view is attached; a result arriving after detach just
        // clears progress.
        if (TextMessageFlowDetailsPresenter.viewOf3(presenter) != null) {
            ((TextMessageFlowDetailsView) TextMessageFlowDetailsPresenter.detailsViewOf(presenter)).navigateToBotAutoLink(autoLink);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        presenter.hideProgress();
    }
}

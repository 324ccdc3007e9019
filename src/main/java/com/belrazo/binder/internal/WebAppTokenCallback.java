/*
 * Finishes a web app token request for the chat presenter. Progress is hidden either way, and on
 * success an attached view navigates to the returned bot auto link.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;

public final class WebAppTokenCallback implements Interactor.Callback<String> {
    public final ChatPresenterImpl presenter;

    public WebAppTokenCallback(ChatPresenterImpl chatPresenterImpl) {
        this.presenter = chatPresenterImpl;
    }

    public void onCompleted(String link) {
        this.presenter.hideProgress();
        if (ChatPresenterImpl.getHostView8(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.getHostView9(this.presenter)).navigateToBotAutoLink(link);
        }
    }

    public void onError(int errorCode, String message) {
        // An error only hides progress; neither the view nor the user is told anything.
        this.presenter.hideProgress();
    }
}

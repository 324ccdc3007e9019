/*
 * Holds the view data and WebAppManager for one web-app screen, forwarding cookie values from the
 * manager and exposing the JavaScript bridge.
 */
package com.belrazo.binder.ui.webapp;

import com.belrazo.binder.internal.BoolStringsHolder;
import com.belrazo.core.webapp.WebAppManager;

public final class WebAppPresenter implements WebAppContract.Presenter {
    public final BoolStringsHolder viewData;
    public final WebAppManager webAppManager;
    public WebAppJsBridge postMessageListener;


    public WebAppPresenter(BoolStringsHolder data, WebAppManager webAppManager) {
        this.viewData = data;
        this.webAppManager = webAppManager;
    }

    @Override
    public String getCuser() {
        // setupWebView writes this value into the c_user cookie, as it does the token into its own
        // cookie.
        return webAppManager.getCuser();
    }

    @Override
    public String getToken() {
        return webAppManager.getToken();
    }

    @Override
    public BoolStringsHolder getViewData() {
        return viewData;
    }

    @Override
    public WebAppJsBridge getPostMessageListener() {
        return postMessageListener;
    }

    @Override
    public void setView(WebAppContract.View view) {
        // Replaces any bridge assigned directly to postMessageListener with one bound to the given
        // view, then registers itself on that view.
        postMessageListener = new WebAppJsBridge(view);
        view.setPresenter(this);
    }

}

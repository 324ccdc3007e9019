/*
 * When the web app's action bar back button is pressed, switches the host subscription tab to
 * screen mode 1.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.webapp.WebAppFragment;

public final class WebAppBackListener implements WebAppFragment.ActionBarBackListener {
    public final SubscriptionTabFragment host;

    public WebAppBackListener(SubscriptionTabFragment host) {
        this.host = host;
    }

    @Override
    public void onBackPressed() {
        host.setScreenMode(1);
    }
}
